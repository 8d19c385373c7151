// Stand-in for the IDE's project manager (the IDE cannot be had here).
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.emf.ecore.EObject;

/**
 * Finds the project of a model object.
 */
public interface IV8ProjectManager
{
    /**
     * @return the project that holds the object, or {@code null}
     */
    IV8Project getProject(EObject object);
}
