package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;
import com.google.inject.Provider;

import java.util.concurrent.ConcurrentMap;

import org.mapdb.DB;

/**
 * Caches stored translations of model strings, keyed by context path, feature key and language.
 */
public class ModelStringsContextTranslationCache
    extends AbstractStringTranslationCache
{
    public String getTranslation(ContextTranslationKey key, TranslateLanguage lang)
    {
        String cacheKey = getKey(key, lang);
        return get(cacheKey);

    }

    public String getTranslation(ContextTranslationKey key, TranslateLanguage lang, Provider<String> translationProvider)
    {
        String cacheKey = getKey(key, lang);
        return get(cacheKey, translationProvider);
    }

    public void putTranslation(ContextTranslationKey key, TranslateLanguage lang, String value)
    {
        String cacheKey = getKey(key, lang);
        put(cacheKey, value);
    }

    private String getKey(ContextTranslationKey key, TranslateLanguage lang)
    {
        // Example: path "A/B" with feature key "name" and language "en" gives the key "A/B:name:en".
        return key.getFullPath() + ":" + key.getFeatureKey().toString() + ":" + lang.getLanguageCode(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @SuppressWarnings("restriction")
    @Override
    protected synchronized ConcurrentMap<String, String> getCacheMap(DB db)
    {
        // A persistent tree map named "cache"; makeOrGet reuses an existing map of that name.
        // Values are kept outside the nodes.
        return db.createTreeMap("cache") //$NON-NLS-1$
            .counterEnable()
            .valuesOutsideNodesEnable()
            .makeOrGet();
    }
}
