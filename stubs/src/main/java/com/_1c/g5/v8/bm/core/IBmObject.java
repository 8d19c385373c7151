// Stand-in for the IDE model engine's object type (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A model object kept by the model engine.
 */
public interface IBmObject
    extends EObject
{
    /**
     * @return whether the object is a root of its resource
     */
    boolean bmIsTop();

    /**
     * @return the engine of the model that holds the object, or {@code null} when it is not attached to one
     */
    IBmEngine bmGetEngine();
}
