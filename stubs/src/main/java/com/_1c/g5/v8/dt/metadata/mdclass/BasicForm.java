// Stand-in for the IDE's form metadata object model type.
package com._1c.g5.v8.dt.metadata.mdclass;

/**
 * A form of a metadata object; its content is an {@link AbstractForm} in a file of its own.
 */
public interface BasicForm
    extends MdObject
{
    // no members are called
}
