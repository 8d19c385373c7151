// Stand-in for the translation core's translated project (the core cannot be had here).
package com.e1c.langtool.platform;

import org.eclipse.core.resources.IProject;

/**
 * A project that holds a translation of a source project.
 */
public interface ITranslatedProject
{
    /**
     * @return the project's name
     */
    String getProjectName();

    /**
     * @return the workspace project
     */
    IProject getProject();

    /**
     * @return the language the project is translated to
     */
    TranslateLanguage getDefaultLanguage();
}
