// Stand-in for the translation core's storage provider (the core cannot be had here).
package com.e1c.langtool.storage;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.platform.TranslateLanguage;

/**
 * Provides translation storages.
 */
public interface ITranslationStorageProvider
{
    /**
     * A store of translations.
     */
    interface Storage
    {
        /**
         * @return the stored translation of the collected string, or {@code null}
         */
        String getTranslation(FeatureValue featureValue, TranslateLanguage language);

        /**
         * How a storage finds a translation.
         */
        enum Type
        {
            /** By the string's file and key. */
            CONTEXT,
            /** By the source value alone, as a common dictionary. */
            DICTIONARY
        }
    }
}
