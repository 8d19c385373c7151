// Stand-in for the IDE's project (the IDE cannot be had here).
package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

/**
 * A project of the IDE.
 */
public interface IV8Project
{
    /**
     * @return the script variant of the project's code
     */
    ScriptVariant getScriptVariant();
}
