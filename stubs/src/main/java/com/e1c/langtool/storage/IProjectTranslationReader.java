// Stand-in for the translation core's reader of a project's translations (the core cannot be had here).
package com.e1c.langtool.storage;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;

/**
 * Reads the stored translations of one source project.
 */
public interface IProjectTranslationReader
{
    /**
     * @param types the kinds of storage to read; none or {@code null} reads every storage
     * @return the first stored translation found, or {@code null}
     */
    String getStoredTranslation(ContextTranslationKey key, TranslateLanguage language,
        ITranslationStorageProvider.Storage.Type... types);
}
