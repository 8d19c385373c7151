/*
 * Tests computed strings on StringValue children of goods: IComputedNameService decides whether a
 * value and feature hold one, and IComputedNameTranslationService builds the EN translation part
 * by part through the demoEn provider. It also covers texts that are rejected and the way the
 * translation provider falls back to the computed string.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.mcore.StringValueImpl;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.DemoWorkspace;
import stubs.StubProject;

class ComputedStringTest
    extends HostTest
{
    private static final EFeatureSettings VALUE = McoreFeatureSettings.Literals.STRING_VALUE__VALUE;

    @Test
    void stringValueIsTranslatedPartByPart()
    {
        // workspace.value in its value feature is recognized, and its parts translate to the EN
        // computed string.
        assertTrue(injector.getInstance(IComputedNameService.class).isComputedString(workspace.value, VALUE));
        assertEquals("Catalog.Goods (Main)", injector.getInstance(IComputedNameTranslationService.class) //$NON-NLS-1$
            .computeTranslatedString(workspace.value, VALUE, provider(), DemoWorkspace.EN));
    }

    @Test
    void valuesThatAreNotComputedStrings()
    {
        IComputedNameService computed = injector.getInstance(IComputedNameService.class);
        IComputedNameTranslationService translation = injector.getInstance(IComputedNameTranslationService.class);
        // A dotted text that is not recognized is not a computed string, so no translation is
        // built for it.
        StringValueImpl untranslated = add("Справочник.Склады"); //$NON-NLS-1$
        assertFalse(computed.isComputedString(untranslated, VALUE));
        assertNull(translation.computeTranslatedString(untranslated, VALUE, provider(), DemoWorkspace.EN));

        // A kind with no object part, blank text and an object name in a different case are each
        // rejected; the text is passed as the failure message.
        for (String text : List.of("Справочник", "  ", "Справочник.товары")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
            assertFalse(computed.isComputedString(add(text), VALUE), text);
        }
        // The same object is not a computed string in its name feature, only in the value feature.
        assertFalse(computed.isComputedString(workspace.value, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME));
        // computeTranslatedMapValue gives null for this value under the map key "en".
        assertNull(translation.computeTranslatedMapValue(workspace.value, VALUE, "en", provider(), DemoWorkspace.EN)); //$NON-NLS-1$

        // Once the source project stops translating, the value no longer counts as a computed
        // string.
        workspace.demo.translating = false;
        assertFalse(computed.isComputedString(workspace.value, VALUE));
    }

    @Test
    void translationFallsBackToTheComputedString()
    {
        // With no stored translation, getTranslation falls back to the computed string.
        assertEquals("Catalog.Goods (Main)", provider().getTranslation(workspace.value, VALUE, DemoWorkspace.EN)); //$NON-NLS-1$

        // For a translated project Demo_ru whose default language is RU, the EN lookup finds
        // nothing and returns null.
        StubProject demoRu = host.addProject("Demo_ru"); //$NON-NLS-1$
        demoRu.defaultLanguage = DemoWorkspace.RU;
        workspace.demo.addTranslatedProject(demoRu);
        assertNull(injector.getInstance(ProjectTranslationProviderCache.class)
            .get(demoRu)
            .getTranslation(workspace.value, VALUE, DemoWorkspace.EN));
    }

    /**
     * Appends a new StringValue with the given text to the children of goods, so it can be checked
     * like workspace.value.
     */
    private StringValueImpl add(String text)
    {
        StringValueImpl value = new StringValueImpl(text);
        workspace.goods.getChildren().add(value);
        return value;
    }
}
