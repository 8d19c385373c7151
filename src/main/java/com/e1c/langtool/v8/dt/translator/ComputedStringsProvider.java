/*
 * External translation provider that returns no translations; both translate methods return empty
 * collections. It scans every workspace project through translatingProjectManager.
 * getLanguageCodes collects the default and model language codes of each translating project.
 * getLanguages maps model language codes to presentations for translating projects whose default
 * language code equals the argument.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.google.inject.Inject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.annotation.NonNull;

// переводы не возвращает, отдает только языки переводимых проектов
public class ComputedStringsProvider implements IExternalTranslationProvider
{

    @Inject
    private ITranslatingProjectManager translatingProjectManager;

    @Override
    public List<String> translate(String text, String sourceLang, String targetLang)
    {
        // No candidates are ever offered, whatever the text or languages.
        return Collections.emptyList();
    }

    @Override
    public Map<String, List<String>> translate(List<String> texts, String sourceLang, String targetLang)
    {
        return Collections.emptyMap();
    }

    @Override
    public Set<String> getLanguageCodes()
    {
        // A set, so a code shared by several projects appears once.
        Set<String> languages = new HashSet<>();
        // собираем языки всех переводимых проектов
        final IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++)
        {
            IProject project = projects[i];
            // The result is used without a null check, relying on the manager returning a project
            // for every workspace project.
            @NonNull
            ITranslatingProject translatingProject = translatingProjectManager.getProject(project);
            if (translatingProject.isTranslating())
            {
                languages.add(translatingProject.getDefaultLanguage().getLanguageCode());
                // и моделируемые языки
                translatingProject.getModelLanguages().forEach(l -> languages.add(l.getLanguageCode()));
            }
        }
        return languages;
    }

    @Override
    public Map<String, String> getLanguages(String language)
    {
        // A null language gives an empty map without scanning the workspace.
        if (language == null)
            return Collections.emptyMap();

        Map<String, String> languages = new HashMap<>();
        // моделируемые языки переводимых проектов с заданным основным языком
        final IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++)
        {
            IProject project = projects[i];
            @NonNull
            ITranslatingProject translatingProject = translatingProjectManager.getProject(project);
            // Codes are compared with String.equals, so case must match exactly.
            if (translatingProject.isTranslating()
                    && language.equals(translatingProject.getDefaultLanguage().getLanguageCode()))
            {
                // If two projects share a model code with different presentations, the project
                // later in getProjects order overwrites the entry.
                translatingProject.getModelLanguages()
                        .forEach(l -> languages.put(l.getLanguageCode(), l.getPresentation()));
            }
        }
        return languages;
    }

}
