// Stand-in for the IDE's configuration project manager service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.dt.core.platform;

/**
 * The IDE's configuration project manager; bound by the plug-in and never called.
 */
public interface IConfigurationProjectManager
{
    // no members are called
}
