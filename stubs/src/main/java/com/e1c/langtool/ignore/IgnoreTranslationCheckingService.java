// Stand-in for the translation core's service of ignored strings (the core cannot be had here).
package com.e1c.langtool.ignore;

import com.e1c.langtool.ContextTranslationKey;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Knows the strings of a project that are not to be translated.
 */
public interface IgnoreTranslationCheckingService
{
    /**
     * @return whether the string is not to be translated
     */
    boolean ignoreTranslation(IProject project, ContextTranslationKey key, IProgressMonitor monitor);
}
