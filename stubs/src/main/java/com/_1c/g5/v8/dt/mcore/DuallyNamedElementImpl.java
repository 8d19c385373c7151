// Stand-in for the IDE's dually named element implementation.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.BmObjectImpl;

/**
 * A dually named element.
 */
public class DuallyNamedElementImpl
    extends BmObjectImpl
    implements DuallyNamedElement
{
    /**
     * @param name the name
     * @param nameRu the Russian name
     */
    public DuallyNamedElementImpl(String name, String nameRu)
    {
        super(McorePackage.Literals.DUALLY_NAMED_ELEMENT);
        eSet(McorePackage.Literals.NAMED_ELEMENT__NAME, name);
        eSet(McorePackage.Literals.DUALLY_NAMED_ELEMENT__NAME_RU, nameRu);
    }

    @Override
    public String getName()
    {
        return (String)eGet(McorePackage.Literals.NAMED_ELEMENT__NAME);
    }

    @Override
    public String getNameRu()
    {
        return (String)eGet(McorePackage.Literals.DUALLY_NAMED_ELEMENT__NAME_RU);
    }
}
