// Stand-in for the translation core's translating project (the core cannot be had here).
package com.e1c.langtool.platform;

import java.util.Collection;

import org.eclipse.core.resources.IProject;

/**
 * A source project and its translation settings.
 */
public interface ITranslatingProject
{
    /**
     * @return whether the project is translated at all
     */
    boolean isTranslating();

    /**
     * @return the language of the project's strings
     */
    TranslateLanguage getDefaultLanguage();

    /**
     * @return the languages the model strings are translated to
     */
    Collection<TranslateLanguage> getModelLanguages();

    /**
     * @return the projects that hold its translations
     */
    Collection<? extends ITranslatedProject> getTranslatedProjects();

    /**
     * @return the workspace project
     */
    IProject getProject();
}
