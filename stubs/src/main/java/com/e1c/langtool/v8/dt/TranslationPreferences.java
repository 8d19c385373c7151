// Stand-in for the translation core's project preferences (the core cannot be had here).
package com.e1c.langtool.v8.dt;

import org.eclipse.core.resources.IProject;

/**
 * Gives the translation properties of each project.
 */
public interface TranslationPreferences
{
    /**
     * @return the project's translation properties
     */
    TranslationProperties getTranslationProperties(IProject project);
}
