// Stand-in for the translation core's storage settings manager: the plug-in only binds it.
package com.e1c.langtool.storage;

/**
 * The storage settings manager of the core; bound by the plug-in and never called.
 */
public interface IStorageSettingsManager
{
    // no members are called
}
