/*
 * Collecting filter that, when the parameters contain PARAM_NAME, fills computed feature values
 * with translations from a named translated V8 project. needCollectRaw resolves the parameter to a
 * translated project. It first tries computedNameTranslationService, then falls back to
 * projectTranslationProvider.getTranslation. On success it writes the string into the value's
 * local strings under the default language code and into the provider's
 * ModelStringsContextTranslationCache. When active, the filter rejects non-computed or non-EObject
 * values. Otherwise it returns whether the monitor is not canceled.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.collector.CollectingFilterParticipant;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;
import com.google.inject.Inject;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Фильтр для заполнения вычисленных строк по заполненным значениям из проекта с переводом.
 * Данный фильтр необходим для случаев когда мы хотим использовать при поиске проект с переведенными строками. 
 *
 * Для работы фильтра необходимо передать в параметре имя проекта с переводом или непосредственно проект с переводом.
 * 
 */
public class ComputedStringFilter implements CollectingFilterParticipant
{
    /**
     *  Название параметра, который заставляет использовать данный фильтр
     */
    public static final String PARAM_NAME = "fill-collected-string-by-translated-project"; //$NON-NLS-1$

    @Inject
    private ITranslatingProjectManager translatingProjectManager;
    @Inject
    private ProjectTranslationProviderCache translationProviderCache;
    @Inject
    protected IComputedNameTranslationService computedNameTranslationService;

    @Override
    public boolean canUseCollectingCache(Map<String, Object> parameters)
    {
        // The collecting cache may be used only when this filter's parameter is absent.
        return !parameters.containsKey(PARAM_NAME);
    }

    @Override
    public boolean canCollect(TranslationSource source, Map<String, Object> parameters, IProgressMonitor monitor)
    {
        return !monitor.isCanceled();
    }

    @Override
    public boolean needCollectRaw(TranslationSource source, Object object, FeatureValue featureValue,
            Map<String, Object> parameters, IProgressMonitor monitor)
    {
        // Without the parameter the filter only checks for cancellation.
        if (parameters.containsKey(PARAM_NAME))
        {
            final IProject project = source.getProject();
            // A source without a project skips the lookup but is still collected.
            if (project == null)
                return !monitor.isCanceled();

            // Null when the parameter is neither a project nor a matching project name; the
            // instanceof check then fails and the value is collected unfilled.
            final ITranslatedProject translatedProject = getParameter(parameters, PARAM_NAME, source);
            if (translatedProject instanceof ITranslatedV8Project)
            {
                // пока работаем только с вычисляемыми поизивольными строками
                if (!featureValue.isComputedValue() || !(object instanceof EObject)
                        || !(featureValue.getContextKey().getFeatureSettings() instanceof EFeatureSettings))
                    return false;

                // пробуем вычислить значение по проекту с переводом сборки
                final ITranslatedV8Project v8Project = (ITranslatedV8Project)translatedProject;
                // Translations of the parts are read through the provider cached for this
                // translated project.
                final IProjectTranslationProvider projectTranslationProvider = translationProviderCache.get(v8Project);
                String translatedString = computeTranslatedString((EObject)object,
                        (EFeatureSettings)featureValue.getContextKey().getFeatureSettings(), projectTranslationProvider);
                // Only the translated project's default language is filled.
                TranslateLanguage language = v8Project.getDefaultLanguage();
                // если не вычислилось по программным правилам то ищем значение в переводе
                if (StringUtils.isNullOrEmpty(translatedString))
                {
                    translatedString = projectTranslationProvider.getTranslation((EObject)object,
                            featureValue.getContextKey(), language);
                }

                if (StringUtils.isNotEmpty(translatedString))
                {
                    // Keyed by language code, so this replaces any local string already stored for
                    // that code.
                    featureValue.getLocalStrings().put(language.getLanguageCode(), translatedString);
                    final ModelStringsContextTranslationCache contextCache = projectTranslationProvider
                            .getCache(ModelStringsContextTranslationCache.class);
                    // Also stored by context key and language so later lookups through this
                    // provider find it.
                    contextCache.putTranslation(featureValue.getContextKey(), language, translatedString);
                }
            }
        }
        return !monitor.isCanceled();
    }

    /**
     * Accepts either the project object or its name. A name is matched with equals against the
     * source project's translated projects. The match is written back into the caller's
     * parameters, so later calls take the first branch. A name with no match is searched again on
     * every call.
     */
    private ITranslatedProject getParameter(Map<String, Object> parameters, String parameterName,
            TranslationSource translationSource)
    {
        Object value = parameters.get(parameterName);

        if (value instanceof ITranslatedProject)
            return (ITranslatedProject)value;
        else if (value instanceof String)
        {
            // ищем проект с именем
            final IProject iProject = translationSource.getProject();
            @SuppressWarnings("null")
            final ITranslatingProject sourceProject = translatingProjectManager.getProject(iProject);

            for (ITranslatedProject translatedProject : sourceProject.getTranslatedProjects())
            {
                // если нашли проект, то запоминаем, чтобы каждый раз не искать
                if (value.equals(translatedProject.getProjectName()))
                {
                    parameters.put(parameterName, translatedProject);
                    return translatedProject;
                }
            }
        }
        return null;
    }

    /**
     * Computes only when the translated project changes the default language or script variant and
     * the feature is a model feature. Otherwise it returns null, and the caller falls back to the
     * stored translation.
     */
    private String computeTranslatedString(EObject object, EFeatureSettings featureSettings,
            IProjectTranslationProvider projectTranslationProvider)
    {
        String translatedValue = null;
        ITranslatedV8Project project = projectTranslationProvider.getProject();

        final boolean canUseString = project.isChangeDefaultLanguage() || project.isChangeScriptVariant();
        if (canUseString && featureSettings.isModel())
        {
            translatedValue = computedNameTranslationService.computeTranslatedString(object, featureSettings,
                    projectTranslationProvider, project.getDefaultLanguage());
        }
        return translatedValue;
    }

}
