// Stand-in for the translation core's provider of computed map values (the core cannot be had here).
package com.e1c.langtool.emf.collector;

/**
 * A provider that computes values of map features.
 */
public interface IComputedStringMapFeatureProvider
    extends IComputedNameProvider
{
    // no members are called
}
