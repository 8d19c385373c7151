// Stand-in for the translation core's translation key (the core cannot be had here).
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.runtime.IPath;

/**
 * Identifies a translatable string: its file, its key in the file, its settings and its source value.
 */
public interface ContextTranslationKey
{
    /**
     * @return the full path of the file that holds the string
     */
    IPath getFullPath();

    /**
     * @return the string's key inside the file
     */
    FeatureKey getFeatureKey();

    /**
     * @return the settings of the string's feature
     */
    FeatureSettings getFeatureSettings();

    /**
     * @return the source value
     */
    String getValue();
}
