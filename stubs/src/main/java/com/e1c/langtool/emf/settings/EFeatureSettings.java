// Stand-in for the translation core's settings of an EMF feature (the core cannot be had here).
package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Settings of an EMF feature, named after it: a single string is a model string, a string map an interface
 * string.
 */
public class EFeatureSettings
    extends FeatureSettings
{
    private final SerializableEStructuralFeature feature;

    /**
     * @param feature the feature
     * @param model {@code true} for a model string, {@code false} for an interface string
     */
    public EFeatureSettings(EStructuralFeature feature, boolean model)
    {
        super(feature.getName(), model);
        this.feature = new SerializableEStructuralFeature(feature);
    }

    /**
     * @return the feature
     */
    public EStructuralFeature getEFeature()
    {
        return feature.getFeature();
    }

    @Override
    public boolean equals(Object other)
    {
        return super.equals(other) && getEFeature() == ((EFeatureSettings)other).getEFeature();
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }
}
