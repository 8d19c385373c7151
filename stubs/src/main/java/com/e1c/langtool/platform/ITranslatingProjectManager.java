// Stand-in for the translation core's project manager (the core cannot be had here).
package com.e1c.langtool.platform;

import org.eclipse.core.resources.IProject;

/**
 * Gives the translation settings of each workspace project.
 */
public interface ITranslatingProjectManager
{
    /**
     * @return the project's translation settings, never {@code null}
     */
    ITranslatingProject getProject(IProject project);
}
