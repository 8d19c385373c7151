/*
 * Tests how translatable strings are collected from the demo workspace: by the collecting service
 * with the computed-string filter, and by two importers that read strings from the translated
 * project demoEn. Collecting tests build CollectingParameters with parameters(), run collect()
 * from goods and inspect the local strings of each FeatureValue. Importer tests get an importer
 * from importer(), which points it at Demo, demoEn, a storage id and the EN and DE languages, and
 * then run collectStrings. find() picks the one collected value that belongs to a given object and
 * feature.
 */
package com.e1c.langtool.v8.dt.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.CollectingFilterParticipant;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.CollectingService;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.generatestring.InvalidStorageIdException;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

import stubs.DemoWorkspace;
import stubs.StubHost;
import stubs.StubProject;

class CollectingTest
    extends HostTest
{
    /**
     * The computed string of workspace.value as seen in demoEn; several tests expect it as the EN
     * text.
     */
    private static final String COMPUTED = "Catalog.Goods (Main)"; //$NON-NLS-1$

    @Test
    void filterFillsComputedStringsFromTheTranslatedProject()
    {
        // The translated project is passed by its name here, not as the project object.
        CollectingParameters parameters = parameters(workspace.demoEn.name);
        List<FeatureValue> values = collect(parameters);

        assertEquals(1, values.size());
        assertEquals(Map.of("en", COMPUTED), values.get(0).getLocalStrings()); //$NON-NLS-1$
        // Collecting also stores the computed string in the provider's
        // ModelStringsContextTranslationCache, under the value's context key, for EN.
        assertEquals(COMPUTED,
            provider().getCache(ModelStringsContextTranslationCache.class).getTranslation(values.get(0).getContextKey(), DemoWorkspace.EN));
        // After collecting, the parameter map holds the demoEn project object instead of the name
        // it was built with, so the filter resolves the name and writes the project back.
        assertSame(workspace.demoEn, parameters.getParameters().get(ComputedStringFilter.PARAM_NAME));

        // Passing the project object directly gives the same filled strings as passing its name.
        assertEquals(Map.of("en", COMPUTED), collect(parameters(workspace.demoEn)).get(0).getLocalStrings()); //$NON-NLS-1$
    }

    @Test
    void withoutTheParameterNothingIsFilled()
    {
        // The first contribution to the collectingFilter extension point, which is expected to be
        // the computed-string filter.
        CollectingFilterParticipant filter =
            StubHost.createExtensions("com.e1c.langtool.collectingFilter", CollectingFilterParticipant.class).get(0); //$NON-NLS-1$
        CollectingParameters parameters = CollectingParameters.builder().collectChildObjects().collectModel().build();
        List<FeatureValue> values = collect(parameters);

        // The collecting cache may be used when the filter parameter is absent but not when a
        // translated project is set, since filled strings depend on that project.
        assertTrue(filter.canUseCollectingCache(parameters.getParameters()));
        assertFalse(filter.canUseCollectingCache(parameters(workspace.demoEn).getParameters()));
        // Without the parameter, all six values under goods are still collected, but none gets
        // local strings.
        assertEquals(6, values.size());
        assertTrue(values.stream().allMatch(value -> value.getLocalStrings().isEmpty()));
    }

    @Test
    void objectImportTakesStringsOfTheSameObjectsInTheTranslatedProject()
    {
        TranslatedObjectImportTranslationStrings importer =
            importer(TranslatedObjectImportTranslationStrings.class, StubProject.CONTEXT_STORAGE);
        // Limits the object import to goods, the only project object given.
        importer.setProjectObjects(List.of(TranslationUtils.getTranslationSource(workspace.goods)));

        assertTrue(importer.collectStrings(new NullProgressMonitor()));
        // The name of goods gets only the EN string, while its synonym below gets both EN and DE
        // from demoEn.
        assertEquals(Map.of("en", "Goods"), //$NON-NLS-1$ //$NON-NLS-2$
            find(importer.getCollectedValues(), workspace.goods, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME));
        assertEquals(Map.of("en", "Goods", "de", "Waren"), find(importer.getCollectedValues(), workspace.goods, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            new EFeatureSettings(MdClassPackage.Literals.MD_OBJECT__SYNONYM, false)));
        // Computed strings are filled during the import as well, here for the child value of
        // goods.
        assertEquals(Map.of("en", COMPUTED), find(importer.getCollectedValues(), workspace.value, //$NON-NLS-1$
            McoreFeatureSettings.Literals.STRING_VALUE__VALUE));
    }

    @Test
    void projectImportDropsTranslatedValuesUnlessReplacing()
    {
        // Gives price an EN name translation in Demo's own context storage, so it already counts
        // as translated.
        workspace.demo.storages.get(StubProject.CONTEXT_STORAGE)
            .put(workspace.price, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, DemoWorkspace.EN, "Price"); //$NON-NLS-1$
        TranslatedProjectImportTranslationStrings importer =
            importer(TranslatedProjectImportTranslationStrings.class, StubProject.CONTEXT_STORAGE);

        assertTrue(importer.collectStrings(new NullProgressMonitor()));
        // Without replacement, six values remain and none is keyed by the source name of price, so
        // the translated value is dropped.
        assertEquals(6, importer.getCollectedValues().size());
        assertTrue(importer.getCollectedValues().stream().noneMatch(value -> "Цена".equals(value.getContextKey().getValue()))); //$NON-NLS-1$

        // With replacement on, the same run keeps price and takes its EN name from demoEn.
        importer.setReplaceExistingTranslations(true);
        assertTrue(importer.collectStrings(new NullProgressMonitor()));
        assertEquals(Map.of("en", "Price"), //$NON-NLS-1$ //$NON-NLS-2$
            find(importer.getCollectedValues(), workspace.price, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME));
    }

    @Test
    void unknownStorageAndCancelStopTheImport()
    {
        TranslatedProjectImportTranslationStrings importer =
            importer(TranslatedProjectImportTranslationStrings.class, "missing"); //$NON-NLS-1$
        // An unknown storage id makes collectStrings return false and records an
        // InvalidStorageIdException as the first error.
        assertFalse(importer.collectStrings(new NullProgressMonitor()));
        assertInstanceOf(InvalidStorageIdException.class, importer.getErrors().get(0));

        // Even with a valid storage id, a cancelled monitor makes collectStrings return false.
        NullProgressMonitor cancelled = new NullProgressMonitor();
        cancelled.setCanceled(true);
        importer.setStorageId(StubProject.CONTEXT_STORAGE);
        assertFalse(importer.collectStrings(cancelled));
    }

    /**
     * Collects child objects and the model, and puts the translated project, given as a name or an
     * object, under the filter's parameter.
     */
    private CollectingParameters parameters(Object translatedProject)
    {
        return CollectingParameters.builder()
            .collectChildObjects()
            .collectModel()
            .parameter(ComputedStringFilter.PARAM_NAME, translatedProject)
            .build();
    }

    /**
     * Collects from the translation source of goods and keeps every FeatureValue in the order the
     * callback receives it.
     */
    private List<FeatureValue> collect(CollectingParameters parameters)
    {
        List<FeatureValue> values = new ArrayList<>();
        injector.getInstance(CollectingService.class)
            .forEachCollected(TranslationUtils.getTranslationSource(workspace.goods), parameters,
                new NullProgressMonitor(), (object, value) -> values.add(value));
        return values;
    }

    /**
     * Each call gets an importer from the injector and sets the source project, the translated
     * project, the storage id and the languages EN and DE on it.
     */
    private <T extends TranslatedProjectImportTranslationStrings> T importer(Class<T> type, String storageId)
    {
        T importer = injector.getInstance(type);
        importer.setProject(workspace.demo.getProject());
        importer.setTranslatedProject(workspace.demoEn);
        importer.setStorageId(storageId);
        importer.setLanguages(List.of(DemoWorkspace.EN, DemoWorkspace.DE));
        return importer;
    }

    /**
     * A value matches when its feature settings are equal and its feature key has the same text as
     * the one built for the object; orElseThrow fails the test when none matches.
     */
    private Map<String, String> find(Collection<FeatureValue> values, EObject object, EFeatureSettings settings)
    {
        return values.stream()
            .filter(value -> value.getContextKey().getFeatureSettings().equals(settings)
                && value.getContextKey().getFeatureKey().toString().equals(StubHost.featureKey(object, settings).toString()))
            .findFirst()
            .orElseThrow()
            .getLocalStrings();
    }
}
