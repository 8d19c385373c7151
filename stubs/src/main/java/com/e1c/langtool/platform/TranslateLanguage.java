// Stand-in for the translation core's language (the core cannot be had here).
package com.e1c.langtool.platform;

/**
 * A language of translation, equal to another by its code.
 */
public final class TranslateLanguage
{
    private final String languageCode;

    private final String presentation;

    /**
     * @param languageCode the code, such as {@code en}
     * @param presentation the name shown to the user
     */
    public TranslateLanguage(String languageCode, String presentation)
    {
        this.languageCode = languageCode;
        this.presentation = presentation;
    }

    /**
     * @return the code, such as {@code en}
     */
    public String getLanguageCode()
    {
        return languageCode;
    }

    /**
     * @return the name shown to the user
     */
    public String getPresentation()
    {
        return presentation;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof TranslateLanguage language && languageCode.equals(language.languageCode);
    }

    @Override
    public int hashCode()
    {
        return languageCode.hashCode();
    }

    @Override
    public String toString()
    {
        return languageCode;
    }
}
