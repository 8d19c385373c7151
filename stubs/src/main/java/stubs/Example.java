// Stand-in example: starts the stand-in host, loads the plug-in and calls each of its jobs once.
package stubs;

import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.CollectingService;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.ComputedStringFilter;
import com.e1c.langtool.v8.dt.translator.IComputedNameTranslationService;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.translator.ProjectTranslationProviderCache;
import com.e1c.langtool.v8.dt.translator.ScopedVariableTranslationStorage;
import com.e1c.langtool.v8.dt.translator.TranslatedObjectImportTranslationStrings;
import com.e1c.langtool.v8.dt.translator.V8ObjectID;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.google.inject.Injector;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * The README's example: {@code mvn -q compile exec:java}.
 */
public final class Example
{
    private Example()
    {
    }

    /**
     * Runs the example and prints what each job gives.
     */
    public static void main(String[] args) throws Exception
    {
        StubHost host = StubHost.start();
        DemoWorkspace workspace = new DemoWorkspace(host);
        Injector injector = CorePlugin.getDefault().getInjector();
        System.out.println("Plug-in started: " + CorePlugin.PLUGIN_ID); //$NON-NLS-1$

        V8ObjectIdProvider ids = injector.getInstance(V8ObjectIdProvider.class);
        for (EObject object : List.of(workspace.goods, workspace.value, workspace.form, workspace.module))
        {
            V8ObjectID id = ids.getId(object);
            System.out.println("Id " + id + " -> in Demo_en: " //$NON-NLS-1$ //$NON-NLS-2$
                + ids.getObjectOrProxy(workspace.demoEn.getProject(), id).eClass().getName());
        }

        IProjectTranslationProvider translations =
            injector.getInstance(ProjectTranslationProviderCache.class).get(workspace.demoEn);
        INamedEObjectNameProvider names = injector.getInstance(INamedEObjectNameProvider.class);
        System.out.println("Name of the dually named element: " + names.getName(workspace.kind)); //$NON-NLS-1$
        System.out.println("Translated name of the catalog: " //$NON-NLS-1$
            + names.getTranslatedName(workspace.goods, translations));

        workspace.demo.storages.get(StubProject.CONTEXT_STORAGE)
            .put(workspace.price, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, DemoWorkspace.EN, "Price"); //$NON-NLS-1$
        System.out.println("Stored translation of the attribute: " + translations //$NON-NLS-1$
            .getTranslation(workspace.price, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, DemoWorkspace.EN));

        workspace.demo.properties.setFillEmptyInterfaceTranslation(true);
        workspace.demo.properties.setLanguageToFillEmptyInterfaceTranslation(DemoWorkspace.DE, DemoWorkspace.EN);
        System.out.println("German synonym of the catalog, filled from English: " + translations.getTranslation( //$NON-NLS-1$
            workspace.goods, new EFeatureSettings(MdClassPackage.Literals.MD_OBJECT__SYNONYM, false), DemoWorkspace.DE));

        System.out.println("Computed translation of the string value: " //$NON-NLS-1$
            + injector.getInstance(IComputedNameTranslationService.class)
                .computeTranslatedString(workspace.value, McoreFeatureSettings.Literals.STRING_VALUE__VALUE,
                    translations, DemoWorkspace.EN));

        CollectingParameters parameters = CollectingParameters.builder()
            .collectChildObjects()
            .collectModel()
            .parameter(ComputedStringFilter.PARAM_NAME, workspace.demoEn.name)
            .build();
        injector.getInstance(CollectingService.class)
            .forEachCollected(TranslationUtils.getTranslationSource(workspace.goods), parameters,
                new NullProgressMonitor(), (object, value) -> System.out.println("Collected with the filter: " //$NON-NLS-1$
                    + value.getContextKey().getValue() + " -> " + value.getLocalStrings())); //$NON-NLS-1$

        TranslatedObjectImportTranslationStrings importer =
            injector.getInstance(TranslatedObjectImportTranslationStrings.class);
        importer.setProject(workspace.demo.getProject());
        importer.setTranslatedProject(workspace.demoEn);
        importer.setStorageId(StubProject.CONTEXT_STORAGE);
        importer.setLanguages(List.of(DemoWorkspace.EN, DemoWorkspace.DE));
        importer.setProjectObjects(List.of(TranslationUtils.getTranslationSource(workspace.goods)));
        importer.collectStrings(new NullProgressMonitor());
        importer.getCollectedValues()
            .forEach(value -> System.out.println("Imported: " + value.getContextKey().getValue() + " -> " //$NON-NLS-1$ //$NON-NLS-2$
                + value.getLocalStrings()));

        ScopedVariableTranslationStorage.ModuleStorage variables =
            translations.getCache(ScopedVariableTranslationStorage.class).getModuleStorage("ObjectModule"); //$NON-NLS-1$
        variables.putTranslation("Сумма", "Amount", "a"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        System.out.println("Variable b translated as Amount clashes: " //$NON-NLS-1$
            + variables.hasMultipleTranslation("Сумма", "Amount", "b")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        translations.dispose();
        host.stop();
    }
}
