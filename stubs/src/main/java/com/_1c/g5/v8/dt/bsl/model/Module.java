// Stand-in for the IDE's module model type.
package com._1c.g5.v8.dt.bsl.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

/**
 * A module of code, stored in a file of its own.
 */
public interface Module
    extends IBmObject
{
    /**
     * @return the object that owns the module
     */
    EObject getOwner();
}
