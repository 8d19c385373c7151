// Stand-in for the translation core's computed-name service (the core cannot be had here).
package com.e1c.langtool.emf.collector;

import com.e1c.langtool.emf.settings.EFeatureSettings;

import org.eclipse.emf.ecore.EObject;

/**
 * Tells computed strings from others.
 */
public interface IComputedNameService
{
    /**
     * @return whether a provider that handles the object says its string is computed
     */
    boolean isComputedString(EObject object, EFeatureSettings stringFeature);
}
