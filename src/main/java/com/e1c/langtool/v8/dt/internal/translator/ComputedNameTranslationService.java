/*
 * Resolves a translated string for a model object by asking the registry's computed-name providers
 * in the order the registry returns them. Only providers that implement the matching translation
 * interface and report the object as supported are consulted. The first non-empty result wins, so
 * registry order decides precedence, and null is returned when no provider answers.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.collector.IComputedNameProvider;
import com.e1c.langtool.emf.collector.IComputedNameProviderRegistry;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.translator.IComputedNameTranslationService;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IComputedStringMapFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import org.eclipse.emf.ecore.EObject;

public class ComputedNameTranslationService implements IComputedNameTranslationService
{
    /**
     * Injected by Guice and must be set before either method is called; both methods read the
     * provider list again on every call.
     */
    @Inject
    private IComputedNameProviderRegistry registry;

    @Override
    public String computeTranslatedString(EObject object, EFeatureSettings stringFeature, IProjectTranslationProvider translationProvider,
            TranslateLanguage language)
    {
        for (IComputedNameProvider provider : this.registry.getAllProviders())
        {
            // A provider that supports the object but only implements the map variant is skipped
            // here, and the reverse holds for computeTranslatedMapValue.
            if (provider instanceof IComputedStringFeatureTranslationProvider && provider.isSupported(object))
            {
                String translation = ((IComputedStringFeatureTranslationProvider) provider)
                        .computeTranslatedString(object, stringFeature, translationProvider, language);

                // A null or empty translation counts as no answer and the loop moves to the next
                // provider: if the first returns "" and the second returns "Name", the result is
                // "Name".
                if (StringUtils.isNotEmpty(translation))
                {
                    return translation;
                }
            }
        }
        // Null, not an empty string, tells the caller that no provider produced text.
        return null;
    }

    @Override
    public String computeTranslatedMapValue(EObject object, EFeatureSettings feature, Object key,
            IProjectTranslationProvider translationProvider, TranslateLanguage language)
    {
        for (IComputedNameProvider provider : this.registry.getAllProviders())
        {
            if (provider instanceof IComputedStringMapFeatureTranslationProvider && provider.isSupported(object))
            {
                // The key is passed through unchanged; the provider decides which map entry it
                // identifies.
                String translation = ((IComputedStringMapFeatureTranslationProvider) provider)
                        .computeTranslatedMapValue(object, feature, key, translationProvider, language);

                if (StringUtils.isNotEmpty(translation))
                {
                    return translation;
                }
            }
        }
        return null;
    }
}
