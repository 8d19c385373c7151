// Stand-in for the IDE's string value model type.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * A string value, such as a type description; its string is the {@code value} feature.
 */
public interface StringValue
    extends IBmObject
{
    // no members are called
}
