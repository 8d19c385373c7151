// Stand-in for the translation core's translation source (the core cannot be had here).
package com.e1c.langtool;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * What strings are collected from: a whole project, or one object of it.
 */
public class TranslationSource
{
    private final IProject project;

    private final EObject object;

    /**
     * @param project the project
     * @param object the object, or {@code null} for the whole project
     */
    public TranslationSource(IProject project, EObject object)
    {
        this.project = project;
        this.object = object;
    }

    /**
     * @return the project
     */
    public IProject getProject()
    {
        return project;
    }

    /**
     * @return the object, or {@code null} for the whole project
     */
    public EObject getObject()
    {
        return object;
    }

    /**
     * @return the project's name, or the object's URI
     */
    public String getId()
    {
        return object == null ? project.getName() : EcoreUtil.getURI(object).toString();
    }
}
