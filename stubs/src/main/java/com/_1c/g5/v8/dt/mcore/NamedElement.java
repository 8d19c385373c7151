// Stand-in for the IDE's named element model type.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * A model element with a name.
 */
public interface NamedElement
    extends IBmObject
{
    /**
     * @return the name
     */
    String getName();
}
