// Stand-in for the IDE's module implementation.
package com._1c.g5.v8.dt.bsl.model;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;

import org.eclipse.emf.ecore.EObject;

/**
 * A module; creating it links it with its owner both ways.
 */
public class ModuleImpl
    extends BmObjectImpl
    implements Module
{
    /**
     * @param owner the object that owns the module
     */
    public ModuleImpl(MdObject owner)
    {
        super(BslPackage.Literals.MODULE);
        eSet(BslPackage.Literals.MODULE__OWNER, owner);
        owner.eSet(MdClassPackage.Literals.MD_OBJECT__MODULE, this);
    }

    @Override
    public EObject getOwner()
    {
        return (EObject)eGet(BslPackage.Literals.MODULE__OWNER);
    }
}
