// Stand-in for the IDE's configuration provider service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.dt.core.platform;

/**
 * The IDE's configuration provider; bound by the plug-in and never called.
 */
public interface IConfigurationProvider
{
    // no members are called
}
