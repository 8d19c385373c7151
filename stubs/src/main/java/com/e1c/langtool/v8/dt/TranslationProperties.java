// Stand-in for the translation core's project properties (the core cannot be had here).
package com.e1c.langtool.v8.dt;

import com.e1c.langtool.platform.TranslateLanguage;

import java.util.HashMap;
import java.util.Map;

/**
 * How a project fills interface strings that have no translation.
 */
public class TranslationProperties
{
    private boolean fillEmptyInterfaceTranslation;

    private boolean fillEmptyInterfaceTranslationFromSource;

    private final Map<TranslateLanguage, TranslateLanguage> fillLanguages = new HashMap<>();

    /**
     * @return whether an empty interface translation is filled from other languages
     */
    public boolean fillEmptyInterfaceTranslation()
    {
        return fillEmptyInterfaceTranslation;
    }

    /**
     * @param fill whether an empty interface translation is filled from other languages
     */
    public void setFillEmptyInterfaceTranslation(boolean fill)
    {
        this.fillEmptyInterfaceTranslation = fill;
    }

    /**
     * @return the language whose text fills an empty translation to the given one, or {@code null}
     */
    public TranslateLanguage getLanguageToFillEmptyInterfaceTranslation(TranslateLanguage language)
    {
        return fillLanguages.get(language);
    }

    /**
     * Fills an empty translation to one language with the text of another.
     */
    public void setLanguageToFillEmptyInterfaceTranslation(TranslateLanguage language, TranslateLanguage from)
    {
        fillLanguages.put(language, from);
    }

    /**
     * @return whether an empty interface translation is filled from the default language
     */
    public boolean fillEmptyInterfaceTranslationFromSource()
    {
        return fillEmptyInterfaceTranslationFromSource;
    }

    /**
     * @param fill whether an empty interface translation is filled from the default language
     */
    public void setFillEmptyInterfaceTranslationFromSource(boolean fill)
    {
        this.fillEmptyInterfaceTranslationFromSource = fill;
    }
}
