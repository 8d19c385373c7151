// Stand-in for the IDE model engine's platform transaction (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

import java.util.Iterator;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A transaction over all namespaces of the platform.
 */
public interface IBmPlatformTransaction
{
    /**
     * @return the objects of the namespace whose feature holds the value
     */
    Iterator<IBmObject> getObjectsByAttributeValue(IBmNamespace namespace, EStructuralFeature feature, Object value);
}
