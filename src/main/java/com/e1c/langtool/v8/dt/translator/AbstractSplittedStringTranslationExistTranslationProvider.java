/*
 * Decides whether a string value split by separator characters can be translated by joining stored
 * translations of its parts, and builds that joined translation. isComputedString splits the value
 * with the subclass regex. It returns true only when the value really splits, the project is
 * translating with model languages, each non-blank part passes isValidPart, and every model
 * language has a stored translation for every part. computeTranslatedString walks the same parts
 * in order, keeps the text between them unchanged and puts in each part's translation from the
 * given provider. Both methods build part keys the same way: the feature key, then the part text,
 * then the part settings name.
 */
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.ModelValueProviderExtension;
import com.e1c.langtool.storage.IProjectTranslationReader;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Базовый класс для реализации различных провайдеров вычисления переводов для полей в виде строковых значений, которые разбиваются на 
 * несколько частей символами разделителями. При этом для каждой части должен быть значение перевода для всех языков конфигурации.
 * В качетсве примера такого поля может выступать тип данных строка, строки формата и тд
 *
 */
public abstract class AbstractSplittedStringTranslationExistTranslationProvider implements IComputedStringFeatureTranslationProvider
{
    /**
     * Splits on single dots only, so "A.B" gives "A" and "B" and any spaces stay inside the parts.
     */
    protected static final String SPLIT_REGEX_DOT = "\\."; //$NON-NLS-1$
    /**
     * Splits on runs of dots, spaces, commas and parentheses; "A.B (C)" gives "A", "B", "C",
     * because String.split drops the trailing empty piece left by ")".
     */
    protected static final String SPLIT_REGEX_ALL = "[\\. ,\\(\\)]+"; //$NON-NLS-1$

    protected final ITranslatingProjectManager translatingProjectManager;
    protected final IResourceLookup resourceLookup;
    protected final ITranslationFeatureKeyProvider translationFeatureKeyProvider;
    protected final ITranslationStorageManager storageManager;

    protected AbstractSplittedStringTranslationExistTranslationProvider(
            ITranslatingProjectManager translatingProjectManager, IResourceLookup resourceLookup,
            ITranslationFeatureKeyProvider translationFeatureKeyProvider, ITranslationStorageManager storageManager)
    {
        super();
        this.translatingProjectManager = translatingProjectManager;
        this.resourceLookup = resourceLookup;
        this.translationFeatureKeyProvider = translationFeatureKeyProvider;
        this.storageManager = storageManager;
    }

    @Override
    public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
    {
        // Features outside the subclass set are never treated as computed.
        if (getSupportedFeatures().contains(stringFeature))
        {
            final String value = getFeatureValue(object, stringFeature);
            // Blank values and values for which isNotWord is true fall through to false.
            if (!StringUtils.isBlank(value) && !StringUtils.isNotWord(value))
            {
                String parts[] = value.split(getSplitRegex());
                // An empty array means the value held only separators, e.g. "..." split on dots. A
                // single part as long as the value means no separator matched, e.g. "Goods".
                // "Goods." still goes on, because its one part is shorter than the value.
                if (parts.length == 0 || (parts.length == 1 && parts[0].length() == value.length()))
                {
                    return false;
                }
                IProject project = resourceLookup.getProject(object);
                if (project == null)
                    return false;

                // The project must be translating and have at least one model language, otherwise
                // there is nothing to check the parts against.
                ITranslatingProject translating = translatingProjectManager.getProject(project);
                if (!translating.isTranslating() || translating.getModelLanguages().isEmpty())
                    return false;

                IProjectTranslationReader reader = storageManager.getTranslationReader(project);
                IFile eResource = resourceLookup.getPlatformResource(object);
                // The prefix is the same for every part; each part key appends the part text and
                // then the part settings name, matching computeTranslatedString.
                FeatureKey featurePrefix = translationFeatureKeyProvider.getFeatureKey(object, stringFeature);
                final FeatureSettings partSettings = getPartSettings(object, stringFeature);
                // Checks every model language against every non-blank part, so a value with 3
                // parts in 2 languages needs all 6 stored translations; the first missing one
                // returns false.
                for (TranslateLanguage language : translating.getModelLanguages())
                {
                    for (int i = 0; i < parts.length; i++)
                    {
                        String part = parts[i];
                        if (!StringUtils.isBlank(part))
                        {
                            // Trimming matters for the dot-only regex, where "A. B" yields " B";
                            // the trimmed "B" is what goes into the key.
                            part = part.trim();
                            // A single part rejected by the subclass rejects the whole value.
                            if (!isValidPart(part, object, value))
                                return false;

                            final FeatureKey featureKey = featurePrefix.append(part).append(partSettings.getName());
                            final ContextTranslationKey key = new ContextTranslationKeyImpl(eResource, featureKey,
                                    partSettings, part);
                            String translation = reader.getStoredTranslation(key, language,
                                    new ITranslationStorageProvider.Storage.Type[0]);
                            if (StringUtils.isNullOrEmpty(translation))
                            {
                                return false;
                            }
                        }
                    }
                }
                // Reached only when every language has a non-empty translation for every part.
                return true;
            }
        }
        return false;
    }

    @Override
    public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
            IProjectTranslationProvider translationProvider, TranslateLanguage language)
    {
        String value = getFeatureValue(object, stringFeature);
        String parts[] = value.split(getSplitRegex());

        IProject project = resourceLookup.getProject(object);
        if (project == null)
            return null;

        IFile eResource = resourceLookup.getPlatformResource(object);
        FeatureKey featurePrefix = translationFeatureKeyProvider.getFeatureKey(object, stringFeature);
        final FeatureSettings partSettings = getPartSettings(object, stringFeature);

        final StringBuilder sb = new StringBuilder();
        // Index in the original value up to which text has already been copied or replaced.
        int current = 0;
        for (int i = 0; i < parts.length; i++)
        {
            String part = parts[i];
            if (!StringUtils.isBlank(part))
            {
                part = part.trim();
                // Searching from current, not from 0, maps repeated parts to their successive
                // occurrences in order.
                int index = value.indexOf(part, current);
                if (index == -1)
                    return null;

                // Copies the separators between parts verbatim. With A→X, B→Y, C→Z, "A.B (C)"
                // gives X, then ".", Y, then " (", Z, and finally the tail ")", so the result is
                // "X.Y (Z)".
                if (index > current)
                    sb.append(value.substring(current, index));

                FeatureKey featureKey = featurePrefix.append(part).append(partSettings.getName());
                final ContextTranslationKey key = new ContextTranslationKeyImpl(eResource, featureKey, partSettings,
                        part);
                // Reads through the passed provider rather than the storage reader used by
                // isComputedString; any missing part makes the whole result null.
                String translation = translationProvider.getStoredTranslation(key, language);
                if (StringUtils.isNullOrEmpty(translation))
                    return null;

                sb.append(translation);
                current = index + part.length();
            }
        }

        // Appends separators left after the last part, such as the closing ")".
        if (current < value.length())
        {
            sb.append(value.substring(current));
        }
        return sb.toString();
    }

    /**
     * возвращает признак того что проверяемая часть является валидной частью из общей разобранной строки.
     * Например есть строка "123 567". По разделителю строковая часть будет разделена частями 123 и 567. Любая из них будет валидным кандидатом
     * на "часть". Если рассматривать "123 567" как полноценный адрес, то часть "123" в отличие от "567" не является валидной, т.к. нет смысла 
     * рассматривать эту часть отдельно.
     * @param value проверяемая часть
     * @param object объект, из которого берется исходное значение
     * @param sourceValue исходное значение целиком
     * @return true - валидная часть. false - невалидная часть
     */
    protected abstract boolean isValidPart(String value, EObject object, String sourceValue);

    /**
     * Used by both methods in String.split, so the two methods always see the same parts.
     */
    protected abstract String getSplitRegex();

    protected abstract Set<FeatureSettings> getSupportedFeatures();

    /**
     * The returned settings' name becomes the last key segment of every part, so an override
     * changes the keys looked up in both methods.
     */
    protected FeatureSettings getPartSettings(EObject object, EFeatureSettings stringFeature)
    {
        // для строки по умолчанию используем компонент name
        return McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME;
    }

    /**
     * Uses the extension's value when the feature settings provide one. Otherwise it reads the EMF
     * feature directly and casts it to String.
     */
    private String getFeatureValue(EObject object, EFeatureSettings stringFeature)
    {
        if (stringFeature instanceof ModelValueProviderExtension)
        {
            return ((ModelValueProviderExtension)stringFeature).getValue(object);
        }
        else
            return (String)object.eGet(stringFeature.getEFeature());
    }

}
