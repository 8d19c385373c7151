/*
 * Guice module that makes externally provided services injectable inside this plugin. Each
 * interface listed in doConfigure is bound through toService() to a service lookup, not to an
 * implementation built here. Among them is IComputedNameProviderRegistry, which
 * ComputedNameTranslationService injects. A class in this plugin that injects a further external
 * service needs a matching binding added here.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com._1c.g5.v8.activitytracking.core.ISystemIdleService;
import com._1c.g5.v8.dt.core.filesystem.IProjectFileSystemSupportProvider;
import com._1c.g5.v8.dt.core.lifecycle.IDtProjectResourceLifecycleBootstrap;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IConfigurationProjectManager;
import com._1c.g5.v8.dt.core.platform.IConfigurationProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.md.IExternalPropertyManagerRegistry;
import com._1c.g5.v8.dt.platform.version.IRuntimeVersionSupport;
import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.emf.collector.IComputedNameProviderRegistry;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.ignore.IgnoreTranslationCheckingService;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.IStorageSettingsManager;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.TranslationPreferences;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.xtext.naming.IQualifiedNameConverter;

/**
 * localization module.
 *
 */
@SuppressWarnings("restriction")
class ExternalDependenciesModule extends AbstractServiceAwareModule
{
    /**
     * Instantiates a new module.
     *
     * @param plugin the plugin, cannot be {@code null}
     */
    public ExternalDependenciesModule(Plugin plugin)
    {
        // The plugin is handed to the base class, which uses it for the service bindings; the
        // Javadoc requires it to be non-null.
        super(plugin);
    }

    /**
     * The deprecation suppression covers the whole method, so it applies to every type bound
     * below.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void doConfigure()
    {
        // Binding order inside this method has no effect, because Guice resolves all bindings only
        // after configuration finishes.
        bind(IComputedNameService.class)
            .toService();

        bind(ITranslationFeatureKeyProvider.class)
            .toService();

        bind(IStorageSettingsManager.class)
            .toService();

        bind(ITranslationStorageManager.class)
        	.toService();

        bind(IComputedNameProviderRegistry.class)
        .toService();

        bind(IgnoreTranslationCheckingService.class)
        .toService();

        bind(ITranslatingProjectManager.class)
        .toService();

        bind(IBmModelManager.class)
        .toService();

        bind(IConfigurationProvider.class)
        .toService();

        bind(IConfigurationProjectManager.class)
        .toService();

        bind(IRuntimeVersionSupport.class)
        .toService();

        bind(IProjectFileSystemSupportProvider.class)
        .toService();

        bind(IExternalPropertyManagerRegistry.class)
        .toService();

        bind(IResourceLookup.class)
        .toService();

        bind(IDtProjectResourceLifecycleBootstrap.class)
        .toService();

        bind(IQualifiedNameConverter.class)
        .toService();

        bind(ISystemIdleService.class)
        .toService();

        bind(IV8ProjectManager.class)
        .toService();

        bind(TranslationPreferences.class)
        .toService();
    }
}
