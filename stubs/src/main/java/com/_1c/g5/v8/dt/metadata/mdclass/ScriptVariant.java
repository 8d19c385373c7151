// Stand-in for the IDE's script variant enumeration.
package com._1c.g5.v8.dt.metadata.mdclass;

/**
 * The language the code of a project is written in.
 */
public enum ScriptVariant
{
    /** English keywords. */
    ENGLISH,
    /** Russian keywords. */
    RUSSIAN
}
