/*
 * Declares source EClasses, a target EClass and a hook that turns an EObject and a
 * DelegatingObjectFeature into an object.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface V8ObjectIdObjectResolver
{
	Collection<EClass> getSourceObjects();

	EClass getTargetObject();

	Object resolveObject(EObject object, DelegatingObjectFeature feature);
}
