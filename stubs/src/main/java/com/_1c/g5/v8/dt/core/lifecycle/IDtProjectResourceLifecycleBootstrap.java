// Stand-in for the IDE's project resource lifecycle bootstrap service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.dt.core.lifecycle;

/**
 * The IDE's project resource lifecycle bootstrap; bound by the plug-in and never called.
 */
public interface IDtProjectResourceLifecycleBootstrap
{
    // no members are called
}
