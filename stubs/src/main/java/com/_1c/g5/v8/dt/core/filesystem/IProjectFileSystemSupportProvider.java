// Stand-in for the IDE's project file system support service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.dt.core.filesystem;

/**
 * The IDE's project file system support; bound by the plug-in and never called.
 */
public interface IProjectFileSystemSupportProvider
{
    // no members are called
}
