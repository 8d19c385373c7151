/*
 * Base for identifiers holding a UUID fixed at construction and returned by getUuid.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.UUID;

public abstract class AbstractV8ObjectID implements V8ObjectID
{
    private final UUID uuid;

    public AbstractV8ObjectID(UUID uuid)
    {
        super();
        this.uuid = uuid;
    }

    @Override
    public UUID getUuid()
    {
        return uuid;
    }

}
