// Stand-in for the translation core's provider of computed strings (the core cannot be had here).
package com.e1c.langtool.emf.collector;

import com.e1c.langtool.emf.settings.EFeatureSettings;

import org.eclipse.emf.ecore.EObject;

/**
 * A provider that knows which strings are computed from parts.
 */
public interface IComputedStringFeatureProvider
    extends IComputedNameProvider
{
    /**
     * @return whether the object's string is computed from translated parts
     */
    boolean isComputedString(EObject object, EFeatureSettings stringFeature);
}
