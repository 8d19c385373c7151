// Stand-in for the translation core's computed-name provider (the core cannot be had here).
package com.e1c.langtool.emf.collector;

import org.eclipse.emf.ecore.EObject;

/**
 * A provider of computed strings, contributed to the core's {@code computedNameProvider} extension point.
 */
public interface IComputedNameProvider
{
    /**
     * @return whether the provider handles the object
     */
    boolean isSupported(EObject object);
}
