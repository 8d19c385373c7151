// Stand-in for the translation core's serializable feature reference (the core cannot be had here).
package com.e1c.langtool.emf.settings;

import java.io.Serializable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Keeps a feature by its package namespace URI, class name and feature name, and finds it again through the
 * global package registry.
 */
public class SerializableEStructuralFeature
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String nsUri;

    private final String className;

    private final String featureName;

    private transient EStructuralFeature feature;

    /**
     * @param feature the feature, its class contained in a registered package
     */
    public SerializableEStructuralFeature(EStructuralFeature feature)
    {
        this.feature = feature;
        this.nsUri = feature.getEContainingClass().getEPackage().getNsURI();
        this.className = feature.getEContainingClass().getName();
        this.featureName = feature.getName();
    }

    /**
     * @return the feature, looked up in the package registry after deserialization
     */
    public EStructuralFeature getFeature()
    {
        if (feature == null)
        {
            EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(nsUri);
            feature = ((EClass)ePackage.getEClassifier(className)).getEStructuralFeature(featureName);
        }
        return feature;
    }
}
