/*
 * Identifies a metadata object by a UUID kept in the base class, and prints as that UUID's
 * standard text.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.UUID;

public class MdObjectIdImpl
    extends AbstractV8ObjectID
    implements MdObjectID
{

    private static final long serialVersionUID = -4967744372995138988L;

    public MdObjectIdImpl(UUID uuid)
    {
        super(uuid);
    }

    @Override
    public String toString()
    {
        return getUuid().toString();
    }

}
