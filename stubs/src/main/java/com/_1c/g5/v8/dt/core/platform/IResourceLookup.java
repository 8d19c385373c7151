// Stand-in for the IDE's resource lookup (the IDE cannot be had here).
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Finds the workspace resources of model objects.
 */
public interface IResourceLookup
{
    /**
     * @return the project that holds the object, or {@code null}
     */
    IProject getProject(EObject object);

    /**
     * @return the file that stores the object, or {@code null}
     */
    IFile getPlatformResource(EObject object);
}
