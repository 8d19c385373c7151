/*
 * For its supported EClasses, gives an object's parent and containing feature. Default factories
 * wrap the object's EClass, a feature and optionally an index in DelegatingObjectFeatureImpl.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface V8ObjectIdProviderDelegate
{
	public Collection<EClass> getSupportedObjects();

	public EObject getParent(EObject object);

	public EStructuralFeature getContainingFeature(EObject object);

	default DelegatingObjectFeature creatreFeature(EObject object, EStructuralFeature feature, int index)
	{
		return new DelegatingObjectFeatureImpl(object.eClass(), feature, index);
	}

	/**
	 * The overload without an index passes only the class and the feature to the constructor.
	 */
	default DelegatingObjectFeature creatreFeature(EObject object, EStructuralFeature feature)
	{
		return new DelegatingObjectFeatureImpl(object.eClass(), feature);
	}
}
