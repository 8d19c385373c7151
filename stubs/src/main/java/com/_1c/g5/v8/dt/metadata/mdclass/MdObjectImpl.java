// Stand-in for the IDE's metadata object implementation.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.McorePackage;

import java.util.List;
import java.util.UUID;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A metadata object.
 */
public class MdObjectImpl
    extends BmObjectImpl
    implements MdObject
{
    /**
     * @param name the name
     * @param uuid the UUID
     */
    public MdObjectImpl(String name, UUID uuid)
    {
        this(MdClassPackage.Literals.MD_OBJECT, name, uuid);
    }

    protected MdObjectImpl(EClass eClass, String name, UUID uuid)
    {
        super(eClass);
        eSet(McorePackage.Literals.NAMED_ELEMENT__NAME, name);
        eSet(MdClassPackage.Literals.MD_OBJECT__UUID, uuid);
    }

    @Override
    public String getName()
    {
        return (String)eGet(McorePackage.Literals.NAMED_ELEMENT__NAME);
    }

    @Override
    public UUID getUuid()
    {
        return (UUID)eGet(MdClassPackage.Literals.MD_OBJECT__UUID);
    }

    /**
     * @return the objects it holds
     */
    @SuppressWarnings("unchecked")
    public List<EObject> getChildren()
    {
        return (List<EObject>)eGet(MdClassPackage.Literals.MD_OBJECT__CHILDREN);
    }

    /**
     * @return the synonym, one string per language code
     */
    @SuppressWarnings("unchecked")
    public EMap<String, String> getSynonym()
    {
        return (EMap<String, String>)eGet(MdClassPackage.Literals.MD_OBJECT__SYNONYM);
    }
}
