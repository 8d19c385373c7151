// Stand-in for the IDE's string value implementation.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.BmObjectImpl;

/**
 * A string value.
 */
public class StringValueImpl
    extends BmObjectImpl
    implements StringValue
{
    /**
     * @param value the string
     */
    public StringValueImpl(String value)
    {
        super(McorePackage.Literals.STRING_VALUE);
        eSet(McorePackage.Literals.STRING_VALUE__VALUE, value);
    }
}
