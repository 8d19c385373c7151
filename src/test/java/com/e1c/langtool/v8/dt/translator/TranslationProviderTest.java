/*
 * Tests IProjectTranslationProvider for demoEn and its session caches. It covers stored context
 * translations, ignored keys, the fallback chain for empty interface translations, cycles in that
 * chain, caching of context strings until dispose, clearing a cache while another thread reads it,
 * and which URIs ModelNameTranslationCache keeps. Translations are placed directly into Demo's
 * context storage through context(), and keys are built with key().
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.storage.ITranslationStorageProvider.Storage.Type;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

import stubs.DemoWorkspace;
import stubs.StubHost;
import stubs.StubProject;
import stubs.StubStorage;

class TranslationProviderTest
    extends HostTest
{
    private static final EFeatureSettings NAME = McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME;

    /**
     * Synonym settings of a metadata object, with false as the second argument.
     */
    private static final EFeatureSettings SYNONYM = new EFeatureSettings(MdClassPackage.Literals.MD_OBJECT__SYNONYM, false);

    @Test
    void storedTranslationsOfTheSourceProject()
    {
        // The EN name of price is put into Demo's context storage.
        context().put(workspace.price, NAME, DemoWorkspace.EN, "Price"); //$NON-NLS-1$

        // The stored translation is found both by key and by object and feature.
        assertEquals("Price", provider().getStoredTranslation(key(workspace.price, NAME, "Цена"), DemoWorkspace.EN)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("Price", provider().getTranslation(workspace.price, NAME, DemoWorkspace.EN)); //$NON-NLS-1$
        // A language with nothing stored gives an empty string, not null.
        assertEquals("", provider().getStoredTranslation(key(workspace.price, NAME, "Цена"), DemoWorkspace.DE)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("Goods", provider().getOptionalTranslation(workspace.goods, NAME, DemoWorkspace.EN).get()); //$NON-NLS-1$
    }

    @Test
    void ignoredKeyGivesItsOwnValue()
    {
        // A source value in the ignored set is returned as it is, even though an EN translation is
        // stored.
        workspace.demo.ignored.add("Цена"); //$NON-NLS-1$
        context().put(workspace.price, NAME, DemoWorkspace.EN, "Price"); //$NON-NLS-1$

        assertEquals("Цена", provider().getTranslation(workspace.price, NAME, DemoWorkspace.EN)); //$NON-NLS-1$
    }

    @Test
    void emptyInterfaceTranslationFollowsTheFallbackChain()
    {
        ContextTranslationKey synonym = key(workspace.goods, SYNONYM, "Товары"); //$NON-NLS-1$
        context().put(workspace.goods, SYNONYM, DemoWorkspace.EN, "Goods"); //$NON-NLS-1$
        var properties = workspace.demo.properties;
        // With empty-translation filling on and DE falling back to EN, the empty DE synonym takes
        // the EN value Goods.
        properties.setFillEmptyInterfaceTranslation(true);
        properties.setLanguageToFillEmptyInterfaceTranslation(DemoWorkspace.DE, DemoWorkspace.EN);
        assertEquals("Goods", provider().getStoredTranslation(synonym, DemoWorkspace.DE)); //$NON-NLS-1$

        // When DE falls back to RU instead, the result is the source synonym.
        properties.setLanguageToFillEmptyInterfaceTranslation(DemoWorkspace.DE, DemoWorkspace.RU);
        assertEquals("Товары", provider().getStoredTranslation(synonym, DemoWorkspace.DE)); //$NON-NLS-1$

        // With filling from the source also on, the DE synonym is Goods again.
        properties.setFillEmptyInterfaceTranslationFromSource(true);
        assertEquals("Goods", provider().getStoredTranslation(synonym, DemoWorkspace.DE)); //$NON-NLS-1$
    }

    @Test
    void cyclicFallbackEnds()
    {
        ContextTranslationKey synonym = key(workspace.goods, SYNONYM, "Склад"); //$NON-NLS-1$
        var properties = workspace.demo.properties;
        properties.setFillEmptyInterfaceTranslation(true);
        // DE falls back to EN and EN falls back to DE, so neither has a value; the lookup stops
        // and gives the source value instead of looping.
        properties.setLanguageToFillEmptyInterfaceTranslation(DemoWorkspace.DE, DemoWorkspace.EN);
        properties.setLanguageToFillEmptyInterfaceTranslation(DemoWorkspace.EN, DemoWorkspace.DE);

        assertEquals("Склад", provider().getStoredTranslation(synonym, DemoWorkspace.DE)); //$NON-NLS-1$
    }

    @Test
    void contextModelStringsAreCachedUntilDispose()
    {
        ContextTranslationKey price = key(workspace.price, NAME, "Цена"); //$NON-NLS-1$
        IProjectTranslationProvider provider = provider();
        // Reads limited to Type.CONTEXT go through the model-strings cache; this first empty EN
        // result is not kept, since the next read sees Price.
        assertEquals("", provider.getStoredTranslation(price, DemoWorkspace.EN, Type.CONTEXT)); //$NON-NLS-1$
        context().put(workspace.price, NAME, DemoWorkspace.EN, "Price"); //$NON-NLS-1$
        assertEquals("Price", provider.getStoredTranslation(price, DemoWorkspace.EN, Type.CONTEXT)); //$NON-NLS-1$
        context().put(workspace.price, NAME, DemoWorkspace.DE, "Preis"); //$NON-NLS-1$
        assertEquals("Preis", provider.getStoredTranslation(price, DemoWorkspace.DE, Type.CONTEXT)); //$NON-NLS-1$

        // After Price is read, it stays cached: replacing it with Cost in storage does not change
        // reads with CONTEXT or with a null type array.
        context().put(workspace.price, NAME, DemoWorkspace.EN, "Cost"); //$NON-NLS-1$
        assertEquals("Price", provider.getStoredTranslation(price, DemoWorkspace.EN, Type.CONTEXT)); //$NON-NLS-1$
        assertEquals("Price", provider.getStoredTranslation(price, DemoWorkspace.EN, (Type[])null)); //$NON-NLS-1$
        // Without a type argument, the read bypasses that cache and sees Cost.
        assertEquals("Cost", provider.getStoredTranslation(price, DemoWorkspace.EN)); //$NON-NLS-1$

        ModelStringsContextTranslationCache cache = provider.getCache(ModelStringsContextTranslationCache.class);
        // getCache returns the same cache instance each time, and dispose clears it rather than
        // replacing it, so the next CONTEXT read sees Cost.
        assertSame(cache, provider.getCache(ModelStringsContextTranslationCache.class));
        provider.dispose();
        assertSame(cache, provider.getCache(ModelStringsContextTranslationCache.class));
        assertEquals("Cost", provider.getStoredTranslation(price, DemoWorkspace.EN, Type.CONTEXT)); //$NON-NLS-1$
    }

    @Test
    void cacheCanBeClearedWhileAnotherThreadReadsIt() throws Exception
    {
        // One thread keeps reading from the cache while this thread clears it after 20 ms;
        // reader.get rethrows any exception the reader hit, which would fail the test.
        ModelNameTranslationCache cache = provider().getCache(ModelNameTranslationCache.class);
        cache.getTranslation("Goods"); //$NON-NLS-1$
        AtomicBoolean stop = new AtomicBoolean();
        CompletableFuture<Void> reader = CompletableFuture.runAsync(() -> {
            while (!stop.get())
            {
                cache.getTranslation("Goods"); //$NON-NLS-1$
            }
        });
        Thread.sleep(20);
        cache.clear();
        stop.set(true);
        reader.get();
    }

    @Test
    void nameCacheSkipsUrisWithoutAnObject()
    {
        ModelNameTranslationCache cache = provider().getCache(ModelNameTranslationCache.class);
        URI file = URI.createPlatformResourceURI("/Demo/src/Goods.mdo", true); //$NON-NLS-1$
        // A URI with no fragment and one with fragment -1 point to no object, so neither is
        // stored.
        cache.putTranslation(file, "Goods"); //$NON-NLS-1$
        cache.putTranslation(file.appendFragment("-1"), "Goods"); //$NON-NLS-1$ //$NON-NLS-2$

        assertNull(cache.getTranslation(file.toString()));
        assertNull(cache.getTranslation(file.appendFragment("-1").toString())); //$NON-NLS-1$
        // For such a URI the supplier's value is returned, but it is not stored either.
        assertEquals("Computed", cache.getTranslation(file, () -> "Computed")); //$NON-NLS-1$ //$NON-NLS-2$
        assertNull(cache.getTranslation(file.toString()));
        // getCache gives null for a cache type it cannot create.
        assertNull(provider().getCache(NoDefaultConstructorCache.class));
    }

    /**
     * Demo's context storage, where these tests place stored translations.
     */
    private StubStorage context()
    {
        return workspace.demo.storages.get(StubProject.CONTEXT_STORAGE);
    }

    /**
     * Builds a context key from the file handle of the object's resource, its feature key, the
     * feature settings and the source value.
     */
    private ContextTranslationKey key(EObject object, EFeatureSettings settings, String value)
    {
        return new ContextTranslationKeyImpl(StubHost.fileHandle(IPath.fromPortableString(
            object.eResource().getURI().toPlatformString(true))), StubHost.featureKey(object, settings), settings, value);
    }

    /**
     * A cache that getCache cannot create.
     */
    static class NoDefaultConstructorCache
        implements SessionCache
    {
        /**
         * This constructor takes an argument, and it is the only constructor, so the class has no
         * no-argument constructor.
         */
        NoDefaultConstructorCache(String unused)
        {
        }

        @Override
        public void clear()
        {
        }
    }
}
