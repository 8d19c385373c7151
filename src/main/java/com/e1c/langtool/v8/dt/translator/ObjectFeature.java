/*
 * Pairs an EMF structural feature with an index, and is serializable.
 */
package com.e1c.langtool.v8.dt.translator;

import java.io.Serializable;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface ObjectFeature
    extends Serializable
{

    int getIndex();

    EStructuralFeature getFeature();
}
