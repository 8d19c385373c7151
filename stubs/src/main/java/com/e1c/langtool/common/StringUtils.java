// Stand-in for the translation core's string utilities (the core cannot be had here).
package com.e1c.langtool.common;

/**
 * String checks of the translation core.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * @return whether the text has at least one character
     */
    public static boolean isNotEmpty(String text)
    {
        return text != null && !text.isEmpty();
    }

    /**
     * @return whether the text is {@code null} or has no characters
     */
    public static boolean isNullOrEmpty(String text)
    {
        return !isNotEmpty(text);
    }

    /**
     * @return whether the text is {@code null} or white space only
     */
    public static boolean isBlank(String text)
    {
        return text == null || text.isBlank();
    }

    /**
     * @return whether the text has no letter at all, such as a number or punctuation
     */
    public static boolean isNotWord(String text)
    {
        return text == null || text.codePoints().noneMatch(Character::isLetter);
    }

    /**
     * @return whether the text is one identifier-like word that starts with a capital letter, such as
     *         {@code GoodsList}
     */
    public static boolean isCamelCase(String text)
    {
        return isNotEmpty(text) && Character.isUpperCase(text.charAt(0))
            && text.codePoints().allMatch(Character::isLetterOrDigit);
    }
}
