// Stand-in for the IDE's metadata object model type.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.mcore.NamedElement;

import java.util.UUID;

/**
 * A metadata object, identified by its UUID.
 */
public interface MdObject
    extends NamedElement
{
    /**
     * @return the object's UUID
     */
    UUID getUuid();
}
