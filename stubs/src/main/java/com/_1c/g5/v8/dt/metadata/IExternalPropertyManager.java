// Stand-in for the IDE's external property manager (the IDE cannot be had here).
package com._1c.g5.v8.dt.metadata;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Knows which object refers to an external property, an object stored in a file of its own.
 */
public interface IExternalPropertyManager
{
    /**
     * @return the object of the given type that refers to the external property, or {@code null}
     */
    <T> T getOwner(EObject object, Class<T> type);

    /**
     * @return the owner's feature that refers to the external property, or {@code null}
     */
    EStructuralFeature getReference(EObject object);
}
