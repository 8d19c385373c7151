// Stand-in for the translation core's feature key (the core cannot be had here).
package com.e1c.langtool.collector;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of a translatable string inside its file: segments joined by dots.
 */
public final class FeatureKey
{
    private final List<String> segments;

    /**
     * @param segments the first segments
     */
    public FeatureKey(String... segments)
    {
        this.segments = List.of(segments);
    }

    private FeatureKey(List<String> segments)
    {
        this.segments = segments;
    }

    /**
     * @return a new key with one more segment
     */
    public FeatureKey append(String segment)
    {
        List<String> appended = new ArrayList<>(segments);
        appended.add(segment);
        return new FeatureKey(List.copyOf(appended));
    }

    @Override
    public String toString()
    {
        return String.join(".", segments); //$NON-NLS-1$
    }
}
