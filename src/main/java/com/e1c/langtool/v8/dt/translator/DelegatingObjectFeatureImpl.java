/*
 * Object feature that stores an EClass as its package namespace URI and class name, both
 * serializable strings. On every getEClass call it looks the class up again in the global EPackage
 * registry.
 */
package com.e1c.langtool.v8.dt.translator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DelegatingObjectFeatureImpl extends ObjectFeatureImpl implements DelegatingObjectFeature
{
    private static final long serialVersionUID = 1952004847653640151L;
    private String nsUri;
    private String classname;

    public DelegatingObjectFeatureImpl(EClass eClass, EStructuralFeature structuralFeature)
    {
        super(structuralFeature);
        setEClass(eClass);
    }

    public DelegatingObjectFeatureImpl(EClass eClass, EStructuralFeature structuralFeature, int index)
    {
        super(structuralFeature, index);
        setEClass(eClass);
    }

    @Override
    public EClass getEClass()
    {
        // The package with nsUri must be registered in EPackage.Registry.INSTANCE when this runs;
        // an unknown class name makes getEClassifier return null.
        EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(nsUri);
        return (EClass)ePackage.getEClassifier(classname);
    }

    protected void setEClass(EClass eClass)
    {
        // Casts eClass.eContainer() to EPackage, so the class must be contained directly in its
        // package.
        this.classname = eClass.getName();
        this.nsUri = ((EPackage)eClass.eContainer()).getNsURI();
    }

}
