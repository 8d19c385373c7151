// Stand-in for the IDE's form metadata object implementation.
package com._1c.g5.v8.dt.metadata.mdclass;

import java.util.UUID;

/**
 * A form of a metadata object.
 */
public class BasicFormImpl
    extends MdObjectImpl
    implements BasicForm
{
    /**
     * @param name the name
     * @param uuid the UUID
     */
    public BasicFormImpl(String name, UUID uuid)
    {
        super(MdClassPackage.Literals.BASIC_FORM, name, uuid);
    }
}
