package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.google.inject.Provider;

import java.util.concurrent.ConcurrentMap;

import org.mapdb.DB;

/**
 * Caches stored translations of model strings, keyed by context path and feature key.
 */
public class ModelStringsContextTranslationCache
    extends AbstractStringTranslationCache
{
    public String getTranslation(ContextTranslationKey key)
    {
        String cacheKey = getKey(key);
        return get(cacheKey);

    }

    public String getTranslation(ContextTranslationKey key, Provider<String> translationProvider)
    {
        String cacheKey = getKey(key);
        return get(cacheKey, translationProvider);
    }

    public void putTranslation(ContextTranslationKey key, String value)
    {
        String cacheKey = getKey(key);
        put(cacheKey, value);
    }

    private String getKey(ContextTranslationKey key)
    {
        // Example: path "A/B" with feature key "name" gives the key "A/B:name".
        return key.getFullPath() + ":" + key.getFeatureKey().toString(); //$NON-NLS-1$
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
