// Stand-in for the translation core's feature settings (the core cannot be had here).
package com.e1c.langtool.settings;

import java.util.Objects;

/**
 * Describes a translatable feature: a model string (one string translated to the model languages) or an
 * interface string (one string per interface language). Equal by value.
 */
public class FeatureSettings
{
    private final String name;

    private final boolean model;

    /**
     * @param name the feature's name
     * @param model {@code true} for a model string, {@code false} for an interface string
     */
    public FeatureSettings(String name, boolean model)
    {
        this.name = name;
        this.model = model;
    }

    /**
     * @return the feature's name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return whether it is a model string
     */
    public boolean isModel()
    {
        return model;
    }

    /**
     * @return whether it is an interface string
     */
    public boolean isInterface()
    {
        return !model;
    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && other.getClass() == getClass() && name.equals(((FeatureSettings)other).name)
            && model == ((FeatureSettings)other).model;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(name, model);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
