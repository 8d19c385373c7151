/*
 * Holds a structural feature with an optional index, keeping the feature inside a
 * SerializableEStructuralFeature so the object can be serialized; getFeature resolves it back
 * through that wrapper.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.settings.SerializableEStructuralFeature;

import org.eclipse.emf.ecore.EStructuralFeature;

public class ObjectFeatureImpl
    implements ObjectFeature
{

    private static final long serialVersionUID = 5700785927691813065L;

    private final SerializableEStructuralFeature featureProxy;

    /**
     * -1 means no index and is set by the one-argument constructor.
     */
    private final int index;

    public ObjectFeatureImpl(EStructuralFeature feature, int index)
    {
        this.index = index;
        this.featureProxy = new SerializableEStructuralFeature(feature);
    }

    public ObjectFeatureImpl(EStructuralFeature feature)
    {
        this.index = -1;
        this.featureProxy = new SerializableEStructuralFeature(feature);
    }

    @Override
    public int getIndex()
    {
        return index;
    }

    @Override
    public EStructuralFeature getFeature()
    {
        return featureProxy.getFeature();
    }

    /**
     * Example: a feature named "items" with index 2 prints as "items.2"; with index -1 it prints
     * as "items".
     */
    @Override
    public String toString()
    {
        return getFeature().getName()
            + (index == -1 ? "" //$NON-NLS-1$
                : "." + Integer.toString(index)); //$NON-NLS-1$
    }

}
