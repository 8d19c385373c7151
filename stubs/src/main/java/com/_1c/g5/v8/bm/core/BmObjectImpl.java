// Stand-in for the IDE model engine's object implementation (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

import com._1c.g5.v8.bm.integration.IBmModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A model object whose features are kept dynamically; the model is the resource set that holds it.
 */
public class BmObjectImpl
    extends DynamicEObjectImpl
    implements IBmObject
{
    /**
     * @param eClass the object's class
     */
    public BmObjectImpl(EClass eClass)
    {
        super(eClass);
    }

    @Override
    public boolean bmIsTop()
    {
        return eContainer() == null && eResource() != null;
    }

    @Override
    public IBmEngine bmGetEngine()
    {
        Resource resource = eResource();
        return resource != null && resource.getResourceSet() instanceof IBmModel model ? model.getEngine() : null;
    }
}
