// Stand-in for the translation core's utilities (the core cannot be had here).
package com.e1c.langtool;

import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

import stubs.StubHost;

/**
 * Translation utilities of the core.
 */
public final class TranslationUtils
{
    private TranslationUtils()
    {
    }

    /**
     * @return the source of one object of a workspace project, or {@code null} for an object outside one
     */
    public static TranslationSource getTranslationSource(EObject object)
    {
        URI uri = object.eResource() == null ? null : object.eResource().getURI();
        return uri == null || !uri.isPlatformResource() ? null
            : new TranslationSource(StubHost.projectHandle(uri.segment(1)), object);
    }

    /**
     * @return whether strings of the feature are translated to the language
     */
    public static boolean isValidFeatureForLanguage(FeatureSettings settings, TranslateLanguage language)
    {
        return settings != null && language != null;
    }
}
