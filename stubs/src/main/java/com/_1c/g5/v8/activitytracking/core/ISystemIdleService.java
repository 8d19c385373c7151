// Stand-in for the IDE's system idle service service: the plug-in only binds it, so it has no members.
package com._1c.g5.v8.activitytracking.core;

/**
 * The IDE's system idle service; bound by the plug-in and never called.
 */
public interface ISystemIdleService
{
    // no members are called
}
