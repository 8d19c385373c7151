// Stand-in for the IDE's runtime version support service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.dt.platform.version;

/**
 * The IDE's runtime version support; bound by the plug-in and never called.
 */
public interface IRuntimeVersionSupport
{
    // no members are called
}
