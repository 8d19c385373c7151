// Stand-in for the translation core's feature key provider (the core cannot be had here).
package com.e1c.langtool.emf.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.emf.settings.EFeatureSettings;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives the key of an object's feature inside the file that holds it.
 */
public interface ITranslationFeatureKeyProvider
{
    /**
     * @return the key: the object's place in its file, then the feature's name
     */
    FeatureKey getFeatureKey(EObject object, EFeatureSettings settings);
}
