/*
 * Records, for each module name, which variables have received each translation of each original
 * name, so a caller can tell whether one translation is already used by another variable. Modules
 * are created on first use by getModuleStorage, removed by removeModuleStorage, and all dropped by
 * clear when the provider's session caches are disposed. The outer map is concurrent; the maps
 * inside each ModuleStorage are plain HashMaps.
 */
package com.e1c.langtool.v8.dt.translator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ScopedVariableTranslationStorage
    implements SessionCache
{

    private final Map<String, ModuleStorage> storages = new ConcurrentHashMap<>();

    @Override
    public void clear()
    {
        storages.clear();
    }

    public ModuleStorage getModuleStorage(String name)
    {
        // compute creates the storage atomically on first request, so concurrent callers for one
        // name get the same instance.
        return storages.compute(name, (k, v) -> {
            if (v == null)
            {
                v = new ModuleStorage();
            }
            return v;
        });
    }

    public void removeModuleStorage(String name)
    {
        storages.remove(name);
    }

    private static class TranslationsStorage
    {
        private final Map<String, Set<String>> translations = new HashMap<>();

        private void putTranslation(String translation, String originVariable)
        {
            translations.compute(translation, (k, v) -> {
                if (v == null)
                {
                    v = new HashSet<>();
                }
                v.add(originVariable);
                return v;
            });
        }

        private int getCount(String translation, String originName)
        {
            Set<String> vars = translations.get(translation);
            if (vars == null)
            {
                return 0;
            }
            // Counts the other variables with this translation, excluding the asking one. Example:
            // for the set {a, b}, asking with a gives 1 and asking with c gives 2.
            return vars.contains(originName) ? vars.size() - 1 : vars.size();
        }

    }

    public static class ModuleStorage
    {
        private final Map<String, TranslationsStorage> storage = new HashMap<>();

        public void putTranslation(String origin, String translation, String originVariable)
        {
            storage.compute(origin, (k, v) -> {
                if (v == null)
                {
                    v = new TranslationsStorage();
                }
                v.putTranslation(translation, originVariable);
                return v;
            });
        }

        /**
         * True when a variable other than originName already has this translation of the same
         * original; an unknown original gives false.
         */
        public boolean hasMultipleTranslation(String origin, String translation, String originName)
        {
            TranslationsStorage translations = storage.get(origin);
            if (translations == null)
            {
                return false;
            }
            return translations.getCount(translation, originName) > 0;
        }

    }

}
