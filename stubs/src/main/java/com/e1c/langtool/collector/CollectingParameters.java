// Stand-in for the translation core's collecting parameters (the core cannot be had here).
package com.e1c.langtool.collector;

import com.e1c.langtool.platform.TranslateLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a collecting run collects, its named parameters for the filters, and the errors it met.
 */
public final class CollectingParameters
{
    private boolean childObjects;

    private boolean subResources;

    private boolean model;

    private boolean interfaceStrings;

    private boolean continueAfterFirstError;

    private boolean cache = true;

    private String collectModelType;

    private Set<TranslateLanguage> languages = Set.of();

    private final Map<String, Object> parameters = new HashMap<>();

    private final List<Exception> errors = new ArrayList<>();

    private CollectingParameters()
    {
    }

    /**
     * @return a builder of new parameters
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * @return whether the objects below the source are collected too
     */
    public boolean isCollectChildObjects()
    {
        return childObjects;
    }

    /**
     * @return whether model strings are collected
     */
    public boolean isCollectModel()
    {
        return model;
    }

    /**
     * @return whether interface strings are collected
     */
    public boolean isCollectInterface()
    {
        return interfaceStrings;
    }

    /**
     * @return whether collecting goes on after an error
     */
    public boolean isContinueAfterFirstError()
    {
        return continueAfterFirstError;
    }

    /**
     * @return the named parameters that the filters read and may change
     */
    public Map<String, Object> getParameters()
    {
        return parameters;
    }

    /**
     * @return the errors met so far
     */
    public List<Exception> getErrors()
    {
        return errors;
    }

    /**
     * Builds collecting parameters.
     */
    public static final class Builder
    {
        private final CollectingParameters result = new CollectingParameters();

        /**
         * @return this builder, collecting the objects below the source too
         */
        public Builder collectChildObjects()
        {
            result.childObjects = true;
            return this;
        }

        /**
         * @return this builder, collecting the files below the source too
         */
        public Builder collectSubResources()
        {
            result.subResources = true;
            return this;
        }

        /**
         * @return this builder, with the kind of model to collect
         */
        public Builder setCollectModelType(String collectModelType)
        {
            result.collectModelType = collectModelType;
            return this;
        }

        /**
         * @return this builder, with the languages to collect for
         */
        public Builder setLanguages(Set<TranslateLanguage> languages)
        {
            result.languages = languages;
            return this;
        }

        /**
         * @return this builder, not using the collecting cache
         */
        public Builder disableCache()
        {
            result.cache = false;
            return this;
        }

        /**
         * @return this builder, collecting model strings
         */
        public Builder collectModel()
        {
            result.model = true;
            return this;
        }

        /**
         * @return this builder, collecting interface strings
         */
        public Builder collectInterface()
        {
            result.interfaceStrings = true;
            return this;
        }

        /**
         * @return this builder, going on after an error
         */
        public Builder continueAfterFirstError()
        {
            result.continueAfterFirstError = true;
            return this;
        }

        /**
         * @return this builder, with a named parameter for the filters
         */
        public Builder parameter(String name, Object value)
        {
            result.parameters.put(name, value);
            return this;
        }

        /**
         * @return the parameters
         */
        public CollectingParameters build()
        {
            return result;
        }
    }
}
