// Stand-in for the translation core's translated project of the IDE (the core cannot be had here).
package com.e1c.langtool.v8.dt.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.TranslateLanguage;

import java.util.Collection;

/**
 * A translated project of the IDE.
 */
public interface ITranslatedV8Project
    extends ITranslatedProject
{
    /**
     * @return whether its default language differs from the source project's
     */
    boolean isChangeDefaultLanguage();

    /**
     * @return whether its script variant differs from the source project's
     */
    boolean isChangeScriptVariant();

    /**
     * @return the source project
     */
    ITranslatingProject getSourceProject();

    /**
     * @return the languages of its interface strings
     */
    Collection<TranslateLanguage> getInterfaceLanguages();

    /**
     * @return the script variant of its code
     */
    ScriptVariant getScriptVariant();
}
