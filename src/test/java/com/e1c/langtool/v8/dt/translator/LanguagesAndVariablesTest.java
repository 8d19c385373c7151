/*
 * Tests two separate services. The external translation provider reports the languages of the
 * translating projects found in the workspace and translates nothing.
 * ScopedVariableTranslationStorage flags a variable translation that clashes only within the same
 * module, and it forgets everything on dispose of its provider.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.e1c.langtool.external.IExternalTranslationProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import stubs.DemoWorkspace;
import stubs.StubHost;
import stubs.StubProject;

class LanguagesAndVariablesTest
    extends HostTest
{
    @Test
    void externalServiceGetsTheLanguagesOfTranslatingProjects()
    {
        // A is translating, with default language RU and model languages EN and DE; B has default
        // EN and is not marked translating.
        StubProject a = host.addProject("A"); //$NON-NLS-1$
        a.translating = true;
        a.defaultLanguage = DemoWorkspace.RU;
        a.modelLanguages.addAll(List.of(DemoWorkspace.EN, DemoWorkspace.DE));
        StubProject b = host.addProject("B"); //$NON-NLS-1$
        b.defaultLanguage = DemoWorkspace.EN;
        // Deep stubs let getRoot().getProjects() be stubbed in one call, so that the workspace
        // lists A and B.
        IWorkspace workspaceMock = mock(IWorkspace.class, RETURNS_DEEP_STUBS);
        when(workspaceMock.getRoot().getProjects()).thenReturn(new IProject[] { a.getProject(), b.getProject() });

        // The static mock of ResourcesPlugin.getWorkspace lasts only inside this try block and is
        // undone when it closes.
        try (MockedStatic<ResourcesPlugin> resources = mockStatic(ResourcesPlugin.class))
        {
            resources.when(ResourcesPlugin::getWorkspace).thenReturn(workspaceMock);
            IExternalTranslationProvider provider = StubHost.createExtensions(
                "com.e1c.langtool.externalTranslationProvider", IExternalTranslationProvider.class).get(0); //$NON-NLS-1$

            // The language codes are the default and model languages of A, with each code listed
            // once.
            assertEquals(Set.of("ru", "en", "de"), provider.getLanguageCodes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // From source language ru, the targets EN and DE are listed with their names.
            assertEquals(Map.of("en", "English", "de", "German"), provider.getLanguages("ru")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            // EN, which is not the default language of a translating project, gives no targets,
            // and neither does null.
            assertTrue(provider.getLanguages("en").isEmpty()); //$NON-NLS-1$
            assertTrue(provider.getLanguages(null).isEmpty());
            // Both translate overloads return empty results, so this provider offers languages but
            // no translations.
            assertTrue(provider.translate("Товары", "ru", "en").isEmpty()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            assertTrue(provider.translate(List.of("Товары"), "ru", "en").isEmpty()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    @Test
    void variableTranslationClashesArePerModuleUntilDispose()
    {
        IProjectTranslationProvider provider = provider();
        ScopedVariableTranslationStorage storage = provider.getCache(ScopedVariableTranslationStorage.class);
        // Records the translation Amount for the source variable in module M, under the third
        // argument "a".
        storage.getModuleStorage("M").putTranslation("Сумма", "Amount", "a"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // The same pair under another third argument clashes in M, the same argument does not, and
        // module N does not see the entry from M.
        assertTrue(storage.getModuleStorage("M").hasMultipleTranslation("Сумма", "Amount", "b")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        assertFalse(storage.getModuleStorage("M").hasMultipleTranslation("Сумма", "Amount", "a")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        assertFalse(storage.getModuleStorage("N").hasMultipleTranslation("Сумма", "Amount", "b")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // dispose clears the storage, so the clash that existed in M is gone.
        provider.dispose();
        assertFalse(storage.getModuleStorage("M").hasMultipleTranslation("Сумма", "Amount", "b")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
