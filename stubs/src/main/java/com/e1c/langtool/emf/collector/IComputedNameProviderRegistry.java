// Stand-in for the translation core's registry of computed-name providers (the core cannot be had here).
package com.e1c.langtool.emf.collector;

import java.util.Collection;

/**
 * The computed-name providers contributed to the core.
 */
public interface IComputedNameProviderRegistry
{
    /**
     * @return every provider, in contribution order
     */
    Collection<IComputedNameProvider> getAllProviders();
}
