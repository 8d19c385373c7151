/*
 * Defines the per-project service that resolves translations of model objects and stored keys into
 * a target language, and hands out session caches keyed by their class. A cache is obtained with
 * getCache; dispose clears every cache that allCaches returns, so an implementation must list
 * there each cache it created.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;

import java.util.Collection;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;

public interface IProjectTranslationProvider
{

    <T extends SessionCache> T getCache(Class<T> cacheClass);

    Collection<SessionCache> allCaches();

    default void dispose()
    {
        for (SessionCache sessionCache : allCaches())
        {
            sessionCache.clear();
        }
    }

    /**
     * The EFeatureSettings overloads build a context key from the object, while the
     * ContextTranslationKey overloads take the key ready-made.
     */
    String getTranslation(EObject source, EFeatureSettings set, TranslateLanguage translateLanguage);

    Optional<String> getOptionalTranslation(EObject source, EFeatureSettings set, TranslateLanguage translateLanguage);

    Optional<String> getOptionalTranslation(EObject source, ContextTranslationKey key,
            TranslateLanguage translateLanguage);

    String getTranslation(EObject source, ContextTranslationKey key, TranslateLanguage translateLanguage);

    String getStoredTranslation(ContextTranslationKey key, TranslateLanguage translateLanguage,
            ITranslationStorageProvider.Storage.Type... type);

    ITranslatedV8Project getProject();

}
