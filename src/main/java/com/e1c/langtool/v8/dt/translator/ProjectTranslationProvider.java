/*
 * Resolves translations for one translated project. A key is first checked against the ignore
 * service, then read from the project's translation reader. For interface properties an empty
 * result is filled from fallback languages or the source language, and for model strings with
 * nothing stored a translation is computed. Instances come from create, which injects the fields
 * through the plugin's Guice injector; the constructor alone leaves them null. Model keys are
 * memoized in ModelStringsContextTranslationCache, one of the per-class session caches that
 * getCache creates lazily and allCaches lists for disposal.
 */
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.ignore.IgnoreTranslationCheckingService;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IProjectTranslationReader;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.TranslationProperties;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.inject.Inject;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.util.Arrays;

public class ProjectTranslationProvider
    implements IProjectTranslationProvider
{

    @Inject
    protected IResourceLookup resourceLookup;

    @Inject
    protected ITranslationFeatureKeyProvider featureKeyProvider;

    @Inject
    protected IComputedNameService computedNameService;

    @Inject
    protected IComputedNameTranslationService computedNameTranslationService;

    @Inject
    protected TranslationPreferences preferences;

    @Inject
    protected IgnoreTranslationCheckingService ignoreService;

    @Inject
    protected ITranslationStorageManager storageManager;

    private final ITranslatedV8Project translatedProject;

    /**
     * One instance per cache class, created on demand by getCache; a concurrent map so lookups can
     * run outside the lock.
     */
    private final Map<Class<?>, SessionCache> cache = Maps.newConcurrentMap();

    /**
     * Read lazily from preferences for the source project on first use.
     */
    private TranslationProperties translationProperties;

    /**
     * Volatile because getReader publishes it with double-checked locking.
     */
    private volatile IProjectTranslationReader projectTranslationReader;

    public static ProjectTranslationProvider create(ITranslatedV8Project translatedProject)
    {
        Assert.isLegal(translatedProject != null,
            "translatedProject should not be null"); //$NON-NLS-1$
        ProjectTranslationProvider provider = new ProjectTranslationProvider(translatedProject);

        CorePlugin.getDefault()
            .getInjector().injectMembers(provider);
        return provider;
    }

    protected ProjectTranslationProvider(ITranslatedV8Project translatedProject)
    {
        this.translatedProject = translatedProject;
    }

    @Override
    public ITranslatedV8Project getProject()
    {
        return this.translatedProject;
    }

    @Override
    public String getStoredTranslation(ContextTranslationKey key, TranslateLanguage lang,
        ITranslationStorageProvider.Storage.Type... storageTypes)
    {
        // A null storageTypes means no restriction and is cached. A call with no types passes an
        // empty array, not null, so it fails this check and goes to the reader uncached.
        if (key.getFeatureSettings().isModel()
            && (storageTypes == null
                || Arrays.contains(storageTypes, ITranslationStorageProvider.Storage.Type.CONTEXT)))
        {
            // The cache key joins the key's path, feature key and language, so each language is
            // cached separately.
            ModelStringsContextTranslationCache cache = getCache(ModelStringsContextTranslationCache.class);
            return cache.getTranslation(key, lang, () -> getStoredTranslationInternal(key, lang, storageTypes));
        }
        else
        {
            return getStoredTranslationInternal(key, lang, storageTypes);
        }
    }

    protected String getStoredTranslationInternal(ContextTranslationKey key, TranslateLanguage lang,
        ITranslationStorageProvider.Storage.Type... storageTypes)
    {
        // Ignored keys return their source value before the reader is consulted.
        if (ignoreService.ignoreTranslation(getSourceProject(), key, new NullProgressMonitor()))
        {
            return key.getValue();
        }
        String translation = getReader().getStoredTranslation(key, lang, storageTypes);
        // Fallback applies only to interface properties whose stored translation is empty, and
        // only when the project's properties enable filling.
        if (key.getFeatureSettings().isInterface() && StringUtils.isNullOrEmpty(translation)
            && getTranslationProperties().fillEmptyInterfaceTranslation())
        {
            TranslateLanguage newLanguage = getTranslationProperties().getLanguageToFillEmptyInterfaceTranslation(lang);
            // Holds the codes already tried so a cycle of fallbacks ends. Example: if en falls
            // back to de and de falls back to en, then after de is tried, en is found in the set
            // and the loop stops.
            Set<String> checked = Sets.newHashSet(); 
            checked.add(lang.getLanguageCode());
            // The chain also stops at a null fallback or at a language the project does not list
            // among its interface languages.
            while (newLanguage != null 
            		&& !checked.contains(newLanguage.getLanguageCode())
                && translatedProject.getInterfaceLanguages()
                    .contains(newLanguage))
            {
                translation = getReader().getStoredTranslation(key, newLanguage, storageTypes);
                if (!StringUtils.isNullOrEmpty(translation))
                {
                    return translation;
                }
                checked.add(newLanguage.getLanguageCode());
                newLanguage = getTranslationProperties().getLanguageToFillEmptyInterfaceTranslation(newLanguage);
            }

            // Reached only when no fallback language gave a value. This overwrites translation
            // with the default language's stored value, which may still be empty.
            if (getTranslationProperties().fillEmptyInterfaceTranslationFromSource())
            {
                newLanguage = getProject().getDefaultLanguage();
                translation = getReader().getStoredTranslation(key, newLanguage, storageTypes);
            }

            if (StringUtils.isNullOrEmpty(translation)
                && getProject().isChangeDefaultLanguage())
            {
                // Для интерфейсного свойства без перевода используется исходное значение ключа.
                translation = key.getValue();
            }
        }
        // Null becomes an empty string, so a non-null result means the stored path ran to
        // completion.
        if (translation == null)
        {
            translation = ""; //$NON-NLS-1$
        }
        return translation;
    }

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the reader is
     * set, and the second check under the lock keeps two threads from both asking storageManager
     * for a reader.
     */
    protected IProjectTranslationReader getReader()
    {
        if (this.projectTranslationReader == null)
        {
            synchronized (this)
            {
                if (this.projectTranslationReader == null)
                {
                    this.projectTranslationReader = storageManager.getTranslationReader(getSourceProject());
                }
            }
        }
        return this.projectTranslationReader;
    }

    @Override
    public String getTranslation(EObject source, EFeatureSettings set, TranslateLanguage translateLanguage)
    {
        // Builds the context key from the object's resource file, its feature key for these
        // settings, and its source value in the source configuration's default language, then
        // delegates to the key-based getTranslation.
        IFile resource = resourceLookup.getPlatformResource(source);
        FeatureKey contextKey = featureKeyProvider.getFeatureKey(source, set);
        String sourceValue =
            FeaturesCollectorUtil.getSourceValue(source, set, getSourceConfigurationLanguageCode());
        ContextTranslationKey key = new ContextTranslationKeyImpl(resource, contextKey, set, sourceValue);
        return getTranslation(source, key, translateLanguage);
    }

    @Override
    public Optional<String> getOptionalTranslation(EObject source, EFeatureSettings set, TranslateLanguage lang)
    {
        String translation = getTranslation(source, set, lang);
        // An empty result becomes an empty Optional, so callers can fall back with orElse, as
        // NamedElementNameProvider does.
        if (translation != null && StringUtils.isNullOrEmpty(translation))
        {
            translation = null;
        }
        return Optional.ofNullable(translation);
    }

    @Override
    public Optional<String> getOptionalTranslation(EObject source, ContextTranslationKey key, TranslateLanguage lang)
    {
        String translation = getTranslation(source, key, lang);
        if (translation != null && StringUtils.isNullOrEmpty(translation))
        {
            translation = null;
        }
        return Optional.ofNullable(translation);
    }

    @Override
    public String getTranslation(EObject source, ContextTranslationKey key, TranslateLanguage lang)
    {
        // A non-empty stored translation wins. Otherwise a computed one is tried, which may be
        // null; with settings that are not EFeatureSettings, the stored value is returned even
        // when it is empty.
        String translation = getStoredTranslation(key, lang);
        if (StringUtils.isNotEmpty(translation))
        {
            return translation;
        }
        if (key.getFeatureSettings() instanceof EFeatureSettings)
            translation = _computeTranslatedString(source, (EFeatureSettings)key.getFeatureSettings());
        return translation;
    }

    private TranslationProperties getTranslationProperties()
    {
        if (translationProperties == null)
        {
            translationProperties = preferences.getTranslationProperties(getSourceProject());
        }
        return translationProperties;
    }

    /**
     * Computes only for model strings that the computed-name service recognizes, and only when the
     * project changes its default language or script variant. It passes this provider and the
     * default language along, and returns null in every other case.
     */
    private String _computeTranslatedString(EObject source, EFeatureSettings set)
    {
        String translation = null;
        if ((translatedProject.isChangeDefaultLanguage() || translatedProject.isChangeScriptVariant())
            && set.isModel()
            && computedNameService.isComputedString(source, set))
        {
            translation = computedNameTranslationService.computeTranslatedString(source, set, this,
                translatedProject.getDefaultLanguage());
        }
        return translation;
    }

    /**
     * Each Assert.isNotNull throws if the project, its source project or that project's default
     * language is missing.
     */
    private String getSourceConfigurationLanguageCode()
    {
        Assert.isNotNull(translatedProject);
        ITranslatingProject source = translatedProject.getSourceProject();
        Assert.isNotNull(
            source);
        TranslateLanguage mainLanguage = source.getDefaultLanguage();
        Assert.isNotNull(mainLanguage);
        return mainLanguage.getLanguageCode();
    }

    protected IProject getSourceProject()
    {
        Assert.isNotNull(translatedProject);
        ITranslatingProject source = translatedProject.getSourceProject();
        Assert.isNotNull(source);
        return source.getProject();
    }

    /**
     * Double-checked creation: the unlocked containsKey serves hits, and the second check under
     * the lock gives each class a single instance. A cache class needs a public no-argument
     * constructor, and init receives this provider before the instance is stored. If reflection
     * fails, the error is logged, null is returned and nothing is stored, so the next call tries
     * again.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends SessionCache> T getCache(Class<T> clazz)
    {
        if (!cache.containsKey(clazz))
        {
            synchronized (this)
            {

                if (!cache.containsKey(clazz))
                {
                    T obj;
                    try
                    {
                        obj = clazz.getConstructor()
                            .newInstance();
                        obj.init(this);
                    }
                    catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                        | InvocationTargetException | NoSuchMethodException | SecurityException e)
                    {
                        CorePlugin.logError(e);
                        return null;
                    }
                    cache.put(clazz, obj);
                }
                return (T)cache.get(clazz);
            }
        }
        else
        {
            return (T)cache.get(clazz);
        }
    }

    @Override
    public Collection<SessionCache> allCaches()
    {
        // Returns a copy, so dispose iterates over a fixed list even if caches are added
        // meanwhile.
        return ImmutableList.copyOf(cache.values());
    }

}
