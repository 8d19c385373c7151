// Stand-in for the translation core's collected string (the core cannot be had here).
package com.e1c.langtool.collector;

import com.e1c.langtool.ContextTranslationKey;

import java.util.HashMap;
import java.util.Map;

/**
 * A collected string: its key, whether it is computed from parts, and its texts by language code.
 */
public class FeatureValue
{
    private final ContextTranslationKey contextKey;

    private final boolean computedValue;

    private final Map<String, String> localStrings = new HashMap<>();

    /**
     * @param contextKey the string's key
     * @param computedValue whether the string is computed from parts
     */
    public FeatureValue(ContextTranslationKey contextKey, boolean computedValue)
    {
        this.contextKey = contextKey;
        this.computedValue = computedValue;
    }

    /**
     * @return the string's key
     */
    public ContextTranslationKey getContextKey()
    {
        return contextKey;
    }

    /**
     * @return whether the string is computed from parts
     */
    public boolean isComputedValue()
    {
        return computedValue;
    }

    /**
     * @return the texts by language code, to be filled
     */
    public Map<String, String> getLocalStrings()
    {
        return localStrings;
    }
}
