// Stand-in for the translation core's external translation service provider (the core cannot be had here).
package com.e1c.langtool.external;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A provider of the external translation service, contributed to the core's
 * {@code externalTranslationProvider} extension point.
 */
public interface IExternalTranslationProvider
{
    /**
     * @return the translations of the text
     */
    List<String> translate(String text, String sourceLang, String targetLang);

    /**
     * @return the translations of each text
     */
    Map<String, List<String>> translate(List<String> texts, String sourceLang, String targetLang);

    /**
     * @return the codes of the languages the provider knows
     */
    Set<String> getLanguageCodes();

    /**
     * @return the languages it translates the given one to: code to presentation
     */
    Map<String, String> getLanguages(String language);
}
