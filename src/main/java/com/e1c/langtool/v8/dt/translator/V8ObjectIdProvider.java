/*
 * Maps an EObject to a V8ObjectID, where getId may return null, and back to an object or proxy
 * within a project. It also locates a child object from a parent and a collection of ObjectFeature
 * values.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public interface V8ObjectIdProvider
{

	@Nullable
	V8ObjectID getId(@NonNull EObject object);

	EObject getObjectOrProxy(@NonNull IProject project, @NonNull V8ObjectID id);

	public EObject getChildObject(@NonNull EObject parent, @NonNull Collection<ObjectFeature> objectFeatures);

}
