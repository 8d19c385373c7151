// Stand-in for the translation core's generation of translation strings (the core cannot be had here).
package com.e1c.langtool.generatestring;

import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.CollectingService;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Collects the strings of a project to translate into one of its storages; subclasses collect one source.
 */
public abstract class ProjectGenerateTranslationStrings
{
    /**
     * Walks the objects of a source.
     */
    @Inject
    protected CollectingService collectingService;

    /**
     * Gives the project's storages.
     */
    @Inject
    protected ITranslationStorageManager storageManager;

    private IProject project;

    private String storageId;

    private Collection<TranslateLanguage> languages = List.of();

    private final Set<FeatureValue> collectedValues = ConcurrentHashMap.newKeySet();

    private final List<Exception> errors = new ArrayList<>();

    /**
     * Collects the strings of the whole project, dropping those of an earlier run.
     *
     * @return {@code false} when the settings are not valid or collecting failed
     */
    public boolean collectStrings(IProgressMonitor monitor)
    {
        if (!checkSettings())
        {
            return false;
        }
        collectedValues.clear();
        return collectStrings(new TranslationSource(project, null), monitor);
    }

    protected abstract boolean collectStrings(TranslationSource source, IProgressMonitor monitor);

    /**
     * @return whether a project, a storage id and at least one language are set
     */
    public boolean checkSettings()
    {
        return project != null && storageId != null && !languages.isEmpty();
    }

    /**
     * @return parameters that collect what these settings ask for
     */
    public CollectingParameters createCollectingParameters()
    {
        return CollectingParameters.builder()
            .setLanguages(new HashSet<>(languages))
            .collectModel()
            .collectInterface()
            .build();
    }

    /**
     * @return the strings collected, a set that allows removal while it is iterated
     */
    public Set<FeatureValue> getCollectedValues()
    {
        return collectedValues;
    }

    /**
     * @return the errors met
     */
    public List<Exception> getErrors()
    {
        return errors;
    }

    /**
     * @return the source project
     */
    public IProject getProject()
    {
        return project;
    }

    /**
     * @param project the source project
     */
    public void setProject(IProject project)
    {
        this.project = project;
    }

    /**
     * @return the id of the storage to collect for
     */
    public String getStorageId()
    {
        return storageId;
    }

    /**
     * @param storageId the id of the storage to collect for
     */
    public void setStorageId(String storageId)
    {
        this.storageId = storageId;
    }

    /**
     * @return the languages to translate to
     */
    public Collection<TranslateLanguage> getLanguages()
    {
        return languages;
    }

    /**
     * @param languages the languages to translate to
     */
    public void setLanguages(Collection<TranslateLanguage> languages)
    {
        this.languages = languages;
    }

    /**
     * @return the kind of model to collect; the stand-in collects any, so {@code null}
     */
    public String getCollectModelType()
    {
        return null;
    }

    /**
     * @return whether model strings are collected: always, in the stand-in
     */
    public boolean isCollectModelStrings()
    {
        return true;
    }

    /**
     * @return whether interface strings are collected: always, in the stand-in
     */
    public boolean isCollectInterfaceStrings()
    {
        return true;
    }

    /**
     * @return whether collecting goes on after an error: never, in the stand-in
     */
    public boolean isContinueAfterFirstError()
    {
        return false;
    }
}
