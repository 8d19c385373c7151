// Stand-in for the translation core's messages of string generation (the core cannot be had here).
package com.e1c.langtool.generatestring;

/**
 * Messages of string generation.
 */
public final class Messages
{
    /**
     * The task of collecting the strings of a source; its argument is the source's id.
     */
    public static final String ProjectGenerateTranslationStrings_CollectingStringsFrom =
        "Collecting strings from {0}"; //$NON-NLS-1$

    /**
     * The error of an unknown storage; its argument is the storage's id.
     */
    public static final String ProjectGenerateTranslationStrings_UnknownStorageId =
        "Unknown translation storage \"{0}\""; //$NON-NLS-1$

    private Messages()
    {
    }
}
