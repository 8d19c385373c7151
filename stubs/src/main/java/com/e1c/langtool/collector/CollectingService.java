// Stand-in for the translation core's collecting service (the core cannot be had here).
package com.e1c.langtool.collector;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

import stubs.StubHost;

/**
 * Walks the objects of a source and hands on a {@link FeatureValue} for each model string (a single string
 * attribute) and each interface string (a string map), as the filters contributed to
 * {@code com.e1c.langtool.collectingFilter} allow.
 */
public class CollectingService
{
    @Inject
    private ITranslatingProjectManager translatingProjectManager;

    @Inject
    private IResourceLookup resourceLookup;

    @Inject
    private ITranslationFeatureKeyProvider featureKeyProvider;

    @Inject
    private IComputedNameService computedNameService;

    @Inject
    private IBmModelManager modelManager;

    /**
     * Collects the strings of the source; source values are read in the source project's default language.
     * An object outside any file is an error of the parameters, and ends the walk unless it goes on after one.
     */
    public void forEachCollected(TranslationSource source, CollectingParameters parameters, IProgressMonitor monitor,
        BiConsumer<Object, FeatureValue> consumer)
    {
        List<CollectingFilterParticipant> filters =
            StubHost.createExtensions("com.e1c.langtool.collectingFilter", CollectingFilterParticipant.class); //$NON-NLS-1$
        Map<String, Object> named = parameters.getParameters();
        if (!filters.stream().allMatch(filter -> filter.canCollect(source, named, monitor)))
        {
            return;
        }
        String languageCode =
            translatingProjectManager.getProject(source.getProject()).getDefaultLanguage().getLanguageCode();
        for (EObject object : getObjects(source, parameters))
        {
            for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures())
            {
                EFeatureSettings settings = getSettings(feature, parameters);
                String value = settings == null ? null
                    : FeaturesCollectorUtil.getSourceValue(object, settings, languageCode);
                if (value == null || monitor.isCanceled())
                {
                    continue;
                }
                IFile file = resourceLookup.getPlatformResource(object);
                if (file == null)
                {
                    parameters.getErrors()
                        .add(new IllegalStateException("No file holds " + EcoreUtil.getURI(object))); //$NON-NLS-1$
                    if (!parameters.isContinueAfterFirstError())
                    {
                        return;
                    }
                    continue;
                }
                FeatureValue featureValue = new FeatureValue(new ContextTranslationKeyImpl(file,
                    featureKeyProvider.getFeatureKey(object, settings), settings, value),
                    settings.isModel() && computedNameService.isComputedString(object, settings));
                if (filters.stream()
                    .allMatch(filter -> filter.needCollectRaw(source, object, featureValue, named, monitor)))
                {
                    consumer.accept(object, featureValue);
                }
            }
        }
    }

    private List<EObject> getObjects(TranslationSource source, CollectingParameters parameters)
    {
        Iterator<?> iterator;
        if (source.getObject() == null)
        {
            iterator = EcoreUtil.getAllContents((ResourceSet)modelManager.getModel(source.getProject()), false);
        }
        else
        {
            iterator = parameters.isCollectChildObjects() ? EcoreUtil.getAllContents(List.of(source.getObject()), false)
                : List.of(source.getObject()).iterator();
        }
        List<EObject> objects = new ArrayList<>();
        iterator.forEachRemaining(object -> {
            if (object instanceof IBmObject bmObject)
            {
                objects.add(bmObject);
            }
        });
        return objects;
    }

    private EFeatureSettings getSettings(EStructuralFeature feature, CollectingParameters parameters)
    {
        if (feature instanceof EAttribute && !feature.isMany() && feature.getEType() == EcorePackage.Literals.ESTRING)
        {
            return parameters.isCollectModel() ? new EFeatureSettings(feature, true) : null;
        }
        if (feature.getEType() == EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY)
        {
            return parameters.isCollectInterface() ? new EFeatureSettings(feature, false) : null;
        }
        return null;
    }
}
