/*
 * Keeps one translation provider per translated project and is shared as a Guice singleton.
 * Providers are built on demand by ProjectTranslationProvider.create and evicted 20 minutes after
 * their last access. This class is its own removal listener, so each evicted provider is disposed,
 * which clears its session caches.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.inject.Singleton;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.eclipse.jdt.annotation.NonNull;

@Singleton
public final class ProjectTranslationProviderCache
    implements RemovalListener<ITranslatedV8Project, IProjectTranslationProvider>
{

    private final static long EXPIRATION_MINUTES = 20;

    private final Cache<ITranslatedV8Project, IProjectTranslationProvider> projectProviders;

    public ProjectTranslationProviderCache()
    {
        projectProviders = CacheBuilder.newBuilder()
            .expireAfterAccess(EXPIRATION_MINUTES, TimeUnit.MINUTES)
            .removalListener(this)
            .build();
    }

    /**
     * If the loader throws, the failure is logged and a fresh provider is returned uncached, so
     * callers still get a result.
     */
    public @NonNull IProjectTranslationProvider get(ITranslatedV8Project project)
    {
        try
        {
            return projectProviders.get(project, () -> {
                return ProjectTranslationProvider.create(project);
            });
        }
        catch (ExecutionException e)
        {
            CorePlugin.logError(e);
            return ProjectTranslationProvider.create(project);
        }
    }

    /**
     * Guava also calls this when an entry is invalidated or replaced, not only on expiry.
     */
    @Override
    public void onRemoval(
        RemovalNotification<ITranslatedV8Project, IProjectTranslationProvider> notification)
    {
        notification.getValue()
            .dispose();
    }

}
