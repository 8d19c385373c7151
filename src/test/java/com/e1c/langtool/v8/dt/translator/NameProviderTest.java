/*
 * Tests INamedEObjectNameProvider, which hands each object to the name provider delegates that
 * NamedEObjectNameProviderDelegateRegistry orders for its EClass. getName gives the name in the
 * project's script variant, and getTranslatedName gives a pair of source name and translated name
 * for the given project provider. Further tests cover the cache keyed by URI, dually named
 * elements, how the registry orders delegates, and objects that have no name.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com._1c.g5.v8.dt.mcore.DuallyNamedElementImpl;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.v8.dt.internal.translator.NamedEObjectNameProviderDelegateRegistry;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

import stubs.DemoWorkspace;
import stubs.StubProject;

class NameProviderTest
    extends HostTest
{
    @Test
    void namesComeFromTheDelegatesOfPluginXml()
    {
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);

        assertEquals("Справочник", names.getName(workspace.kind)); //$NON-NLS-1$
        // The pair holds the source name first and the EN name from demoEn second.
        assertEquals(new Pair<>("Справочник", "Catalog"), names.getTranslatedName(workspace.kind, provider())); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(new Pair<>("Товары", "Goods"), names.getTranslatedName(workspace.goods, provider())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    void translatedProjectWithoutChangesKeepsTheNames()
    {
        // Demo_ru has default language RU and no translated names, so each translated name equals
        // the source name.
        StubProject demoRu = host.addProject("Demo_ru"); //$NON-NLS-1$
        demoRu.defaultLanguage = DemoWorkspace.RU;
        workspace.demo.addTranslatedProject(demoRu);
        IProjectTranslationProvider provider = injector.getInstance(ProjectTranslationProviderCache.class).get(demoRu);
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);

        assertEquals(new Pair<>("Справочник", "Справочник"), names.getTranslatedName(workspace.kind, provider)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(new Pair<>("Товары", "Товары"), names.getTranslatedName(workspace.goods, provider)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    void translatedNameIsCachedByUri()
    {
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);
        // The first call caches the translated name of goods; the dictionary change after it is
        // not seen.
        names.getTranslatedName(workspace.goods, provider());
        workspace.demo.storages.get(StubProject.DICTIONARY_STORAGE).put("Товары", DemoWorkspace.EN, "Wares"); //$NON-NLS-1$ //$NON-NLS-2$

        assertEquals(new Pair<>("Товары", "Goods"), names.getTranslatedName(workspace.goods, provider())); //$NON-NLS-1$ //$NON-NLS-2$
        // The cached name is stored under the URI of goods in ModelNameTranslationCache.
        assertEquals("Goods", provider().getCache(ModelNameTranslationCache.class) //$NON-NLS-1$
            .getTranslation(EcoreUtil.getURI(workspace.goods)));
    }

    @Test
    void dualNamesFollowTheScriptVariants()
    {
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);
        // With the ENGLISH script variant, getName gives the English name of the kind.
        workspace.demo.scriptVariant = ScriptVariant.ENGLISH;
        assertEquals("Catalog", names.getName(workspace.kind)); //$NON-NLS-1$

        // A dually named element that is not in the workspace has no translation, and getName
        // still gives Catalog under the English variant.
        DuallyNamedElementImpl same = new DuallyNamedElementImpl("Catalog", "CATALOG"); //$NON-NLS-1$ //$NON-NLS-2$
        var dually = injector.getInstance(NamedEObjectNameProviderDelegateRegistry.class)
            .getDelegates(McorePackage.Literals.DUALLY_NAMED_ELEMENT)
            .iterator()
            .next();
        assertNull(dually.getTranslatedName(same, provider()));
        assertEquals("Catalog", dually.getName(same)); //$NON-NLS-1$
    }

    @Test
    void orderBeforeASubclassWinsWhicheverIsContributedFirst()
    {
        // The first delegate registered for NAMED_ELEMENT.
        INamedEObjectNameProviderDelegate named = injector.getInstance(NamedEObjectNameProviderDelegateRegistry.class)
            .getDelegates(McorePackage.Literals.NAMED_ELEMENT)
            .iterator()
            .next();
        // The late delegate has a high order, 20000, but asks to stand before the delegates of
        // DUALLY_NAMED_ELEMENT.
        INamedEObjectNameProviderDelegate late = new DuallyNamedElementNameProvider(null)
        {
            @Override
            public int order()
            {
                return 20000;
            }

            @Override
            public Collection<EClass> orderBeforeEClass()
            {
                return List.of(McorePackage.Literals.DUALLY_NAMED_ELEMENT);
            }
        };
        // Both orders of contribution are tried, and the late delegate must come first each time.
        for (List<INamedEObjectNameProviderDelegate> contributed : List.of(List.of(late, named), List.of(named, late)))
        {
            // A registry whose contributed delegates are exactly this list, so only the ordering
            // logic is tested.
            NamedEObjectNameProviderDelegateRegistry registry = new NamedEObjectNameProviderDelegateRegistry()
            {
                @Override
                public Collection<INamedEObjectNameProviderDelegate> getDelegates()
                {
                    return contributed;
                }
            };
            assertEquals(List.of(late, named), registry.getDelegates(McorePackage.Literals.DUALLY_NAMED_ELEMENT));
        }
    }

    @Test
    void nullAndUnsupportedObjectsHaveNoName()
    {
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);

        // null and a StringValue, which no delegate handles, give null for both the name and the
        // translated name.
        assertNull(names.getName(null));
        assertNull(names.getTranslatedName(null, provider()));
        assertNull(names.getName(workspace.value));
        assertNull(names.getTranslatedName(workspace.value, provider()));
    }
}
