// Stand-in for the translation core's collecting utilities of the IDE (the core cannot be had here).
package com.e1c.langtool.v8.dt.collector;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.ModelValueProviderExtension;

import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads source strings of model objects.
 */
public final class FeaturesCollectorUtil
{
    private FeaturesCollectorUtil()
    {
    }

    /**
     * @return a model string as it is, or an interface string's text in the given language; {@code null} when
     *         there is none
     */
    public static String getSourceValue(EObject object, EFeatureSettings settings, String languageCode)
    {
        if (settings instanceof ModelValueProviderExtension provider)
        {
            return provider.getValue(object);
        }
        Object value = object.eGet(settings.getEFeature());
        if (value instanceof EMap<?, ?> map)
        {
            return (String)map.get(languageCode);
        }
        return value instanceof Map<?, ?> map ? (String)map.get(languageCode) : (String)value;
    }
}
