// Stand-in for the translation core's settings that compute their own value (the core cannot be had here).
package com.e1c.langtool.settings;

import org.eclipse.emf.ecore.EObject;

/**
 * Feature settings that give the value of the feature themselves.
 */
public interface ModelValueProviderExtension
{
    /**
     * @return the feature's value for the object
     */
    String getValue(EObject object);
}
