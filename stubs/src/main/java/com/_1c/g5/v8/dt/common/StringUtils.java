// Stand-in for the IDE's string utilities (the IDE cannot be had here).
package com._1c.g5.v8.dt.common;

/**
 * String utilities of the IDE.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * @return the text with its first letter in lower case
     */
    public static String uncapitalize(String text)
    {
        return text == null || text.isEmpty() ? text : Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }
}
