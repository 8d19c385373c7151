// Stand-in for the translation core's settings of the IDE's core model features (the core cannot be had here).
package com.e1c.langtool.v8.dt.settings;

import com._1c.g5.v8.dt.mcore.McorePackage;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;

/**
 * Settings of the core model's translatable features.
 */
public final class McoreFeatureSettings
{
    private McoreFeatureSettings()
    {
    }

    /**
     * The settings.
     */
    public static final class Literals
    {
        /**
         * The name of a named element, a model string.
         */
        public static final EFeatureSettings NAMED_ELEMENT__NAME =
            new EFeatureSettings(McorePackage.Literals.NAMED_ELEMENT__NAME, true);

        /**
         * The string of a string value, a model string.
         */
        public static final EFeatureSettings STRING_VALUE__VALUE =
            new EFeatureSettings(McorePackage.Literals.STRING_VALUE__VALUE, true);

        /**
         * A part of a string value's string, a model string of its own.
         */
        public static final FeatureSettings STRING_VALUE__KEY = new FeatureSettings("key", true); //$NON-NLS-1$

        private Literals()
        {
        }
    }
}
