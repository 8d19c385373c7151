// Stand-in for the translation core's translation key (the core cannot be had here).
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * A translation key of a string stored in a file.
 */
public class ContextTranslationKeyImpl
    implements ContextTranslationKey
{
    private final IFile file;

    private final FeatureKey featureKey;

    private final FeatureSettings featureSettings;

    private final String value;

    /**
     * @param file the file that holds the string
     * @param featureKey the string's key inside the file
     * @param featureSettings the settings of the string's feature
     * @param value the source value
     */
    public ContextTranslationKeyImpl(IFile file, FeatureKey featureKey, FeatureSettings featureSettings, String value)
    {
        this.file = file;
        this.featureKey = featureKey;
        this.featureSettings = featureSettings;
        this.value = value;
    }

    @Override
    public IPath getFullPath()
    {
        return file.getFullPath();
    }

    @Override
    public FeatureKey getFeatureKey()
    {
        return featureKey;
    }

    @Override
    public FeatureSettings getFeatureSettings()
    {
        return featureSettings;
    }

    @Override
    public String getValue()
    {
        return value;
    }
}
