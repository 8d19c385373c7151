/*
 * Checks the Guice wiring of the plug-in: interfaces are bound to their implementing classes as
 * singletons, the registry orders the delegates of dually named elements, and extension
 * contributions get their fields injected.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com._1c.g5.v8.dt.mcore.McorePackage;
import com.e1c.langtool.emf.collector.IComputedNameProvider;
import com.e1c.langtool.v8.dt.internal.translator.ComputedNameTranslationService;
import com.e1c.langtool.v8.dt.internal.translator.DelegatingNamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.internal.translator.NamedEObjectNameProviderDelegateRegistry;
import com.e1c.langtool.v8.dt.internal.translator.ObjectIdentificatorProvider;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.StubHost;

class PluginWiringTest
    extends HostTest
{
    @Test
    void injectorServesSingletonsAndExtensionsAreInjected()
    {
        // Each interface maps to its internal implementation.
        assertInstanceOf(ObjectIdentificatorProvider.class, injector.getInstance(V8ObjectIdProvider.class));
        assertInstanceOf(ComputedNameTranslationService.class,
            injector.getInstance(IComputedNameTranslationService.class));
        assertInstanceOf(DelegatingNamedEObjectNameProvider.class,
            injector.getInstance(INamedEObjectNameProvider.class));
        // Two lookups of each service return the same instance.
        for (Class<?> type : List.of(V8ObjectIdProvider.class, IComputedNameTranslationService.class,
            INamedEObjectNameProvider.class))
        {
            assertSame(injector.getInstance(type), injector.getInstance(type));
        }

        // For DUALLY_NAMED_ELEMENT, the dually named delegate comes before the plain named one.
        var delegates = injector.getInstance(NamedEObjectNameProviderDelegateRegistry.class)
            .getDelegates(McorePackage.Literals.DUALLY_NAMED_ELEMENT);
        assertEquals(List.of(DuallyNamedElementNameProvider.class, NamedElementNameProvider.class),
            delegates.stream().map(Object::getClass).toList());

        // The first contribution to computedNameProvider is a StringValuePartTranslationProvider
        // whose two fields have been filled by injection.
        var providers = StubHost.createExtensions("com.e1c.langtool.computedNameProvider", //$NON-NLS-1$
            IComputedNameProvider.class);
        var provider = assertInstanceOf(StringValuePartTranslationProvider.class, providers.get(0));
        assertNotNull(provider.storageManager);
        assertNotNull(provider.translationFeatureKeyProvider);
    }
}
