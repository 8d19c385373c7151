// Stand-in for the IDE's dually named element model type.
package com._1c.g5.v8.dt.mcore;

/**
 * A model element with a name and a Russian name.
 */
public interface DuallyNamedElement
    extends NamedElement
{
    /**
     * @return the Russian name
     */
    String getNameRu();
}
