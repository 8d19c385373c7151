/*
 * Supplies the original and translated name of a NamedElement, and null for any other object. The
 * translated name is taken from ModelNameTranslationCache by the object's URI. On a cache miss the
 * lambda computes it: the original name when the project keeps its default language, otherwise the
 * translation of the name feature into the project's default language, falling back to the
 * original name when that translation is empty.
 */
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.google.inject.Provider;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class NamedElementNameProvider
    implements INamedEObjectNameProviderDelegate
{

    @Override
    public Pair<String, String> getTranslatedName(EObject eObject, IProjectTranslationProvider translationProvider)
    {
        if (eObject instanceof NamedElement)
        {
            NamedElement namedElement = (NamedElement)eObject;
            String name = namedElement.getName();
            // Handed to the cache instead of evaluated here; for URIs that bypass caching it runs
            // on every call.
            Provider<String> translateProvider = () -> {
                if (!translationProvider.getProject()
                    .isChangeDefaultLanguage())
                {
                    return name;
                }
                TranslateLanguage lang = translationProvider.getProject()
                    .getDefaultLanguage();
                Optional<String> newName =
                    translationProvider.getOptionalTranslation(namedElement, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                        lang);
                return newName.orElse(name);
            };
            URI uri = EcoreUtil.getURI(eObject);
            ModelNameTranslationCache cache = translationProvider.getCache(ModelNameTranslationCache.class);
            String translatedName = cache.getTranslation(uri, translateProvider);
            // First element is the untranslated name, second the name in the project's default
            // language.
            return new Pair<>(name, translatedName);
        }
        return null;
    }

    @Override
    public String getName(EObject eObject)
    {
        if (eObject instanceof NamedElement)
        {
            NamedElement namedElement = (NamedElement)eObject;

            return namedElement.getName();
        }
        return null;
    }

    @Override
    public Collection<EClass> getSupportEClass()
    {
        return List.of(McorePackage.Literals.NAMED_ELEMENT);
    }

    @Override
    public int order()
    {
        // Overrides the interface's default of 100.
        return 10000;
    }

}
