/*
 * Collects translatable strings from one translation source. While collecting, it fills each
 * feature value's local strings from the matching object in a separate translated project, which
 * it finds by V8 object id. Afterwards, values that already have a stored translation are dropped
 * unless replaceExistingTranslations is set. setTranslatedProject must be called before
 * collectStrings reaches an EFeatureSettings value whose source object has an id, because
 * translatedProject is dereferenced there. collectingService, storageManager and the language list
 * come from the superclass.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.generatestring.InvalidStorageIdException;
import com.e1c.langtool.generatestring.Messages;
import com.e1c.langtool.generatestring.ProjectGenerateTranslationStrings;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.google.common.collect.Sets;
import com.google.inject.Inject;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.annotation.Nullable;

public class TranslatedProjectImportTranslationStrings
		extends ProjectGenerateTranslationStrings
{
	@Inject
	private V8ObjectIdProvider v8ObjectIdProvider;
	private ITranslatedProject translatedProject;
	/**
	 * Defaults to false, so values that already have stored translations are filtered out.
	 */
	private boolean replaceExistingTranslations = false;

	/**
	 * Errors gathered by the collector are appended to getErrors but do not change the result. The
	 * return value is that of fillUpCollectedValues.
	 */
	protected boolean collectStrings(TranslationSource object, IProgressMonitor monitor)
	{
		// Copies the languages into a HashSet for the collecting parameters.
		var translateLanguages = Sets.newHashSet(this.getLanguages());
		var builder = CollectingParameters.builder();
		builder.collectChildObjects()
				.collectSubResources()
				.setCollectModelType(getCollectModelType())
				.setLanguages(translateLanguages)
				.disableCache();
		if (isCollectModelStrings())
			builder.collectModel();
		if (isCollectInterfaceStrings())
			builder.collectInterface();
		if (isContinueAfterFirstError())
			builder.continueAfterFirstError();
		var parameters = builder.build();

		// A total of -1 marks the amount of work as unknown.
		monitor.beginTask(
				MessageFormat.format(Messages.ProjectGenerateTranslationStrings_CollectingStringsFrom,
						object.getId()),
				-1);

		var collectedValues = getCollectedValues();
		long collectMillis = System.currentTimeMillis();
		// Every collected value is added to the list. Only values whose source is an EObject are
		// first filled from the translated project.
		collectingService.forEachCollected(object, parameters, monitor,
				(sourceObject, fv) -> {
					if (sourceObject instanceof EObject eObject)
						updateFeatureValueTranslation(eObject, fv);
					collectedValues.add(fv);
				});
		// Timings are logged only in debugging mode, as warning statuses.
		if (CorePlugin.getDefault().isDebugging())
			CorePlugin.log(CorePlugin.createWarningStatus("[collectString] Foreach time: " //$NON-NLS-1$
					+ (System.currentTimeMillis() - collectMillis)));

		if (!parameters.getErrors().isEmpty())
		{
			getErrors().addAll(parameters.getErrors());
		}

		collectMillis = System.currentTimeMillis();
		var fillupResult = fillUpCollectedValues(monitor);
		if (CorePlugin.getDefault().isDebugging())
			CorePlugin.log(CorePlugin.createWarningStatus("[collectString] fillUpCollectedValues time: " //$NON-NLS-1$
					+ (System.currentTimeMillis() - collectMillis)));

		return fillupResult;
	}

	/**
	 * Leaves fv unchanged whenever the settings are not EFeatureSettings, the source has no id, or
	 * the counterpart is missing or stays a proxy.
	 */
	private void updateFeatureValueTranslation(EObject source, FeatureValue fv)
	{
		if (!(fv.getContextKey().getFeatureSettings() instanceof EFeatureSettings))
			return;

		@Nullable
		V8ObjectID id = v8ObjectIdProvider.getId(source);
		if (id == null)
			return;

		// The lookup may return a proxy, so it is resolved against the source before any feature
		// is read.
		var target = v8ObjectIdProvider.getObjectOrProxy(translatedProject.getProject(), id);
		if (target == null)
			return;

		// Получаем цель с опорой на поддержку прокси EMF
		target = EcoreUtil.resolve(target, source);
		if (target.eIsProxy())
			return;

		var settings = (EFeatureSettings)fv.getContextKey().getFeatureSettings();
		var value = target.eGet(settings.getEFeature());

		// Puts one entry per language, and a missing key stores null. For example, with languages
		// en and de and the map {en: "Name"}, the result is en -> "Name" and de -> null.
		if (settings.isInterface() && value instanceof Map<?, ?> map)
		{
			for (var language : this.getLanguages())
			{
				fv.getLocalStrings().put(language.getLanguageCode(), (String)map.get(language.getLanguageCode()));
			}
		}
		else if (settings.isInterface() && value instanceof EMap<?, ?> eMap)
		{
			for (var language : this.getLanguages())
			{
				fv.getLocalStrings().put(language.getLanguageCode(), (String)eMap.get(language.getLanguageCode()));
			}
		}
		else if (value instanceof String)
		{
			fv.getLocalStrings().put(translatedProject.getDefaultLanguage().getLanguageCode(), (String)value);
		}
		else if (value != null)
		{
			// Попробуем загрузить перевод из целевого объекта
			var targetTranslationSource = TranslationUtils.getTranslationSource(target);
			if (targetTranslationSource != null)
			{
				collectingService.forEachCollected(targetTranslationSource, createCollectingParameters(),
						new NullProgressMonitor(), (obj, targetFv) -> {
							if (fv.getContextKey().getFeatureSettings().equals(targetFv.getContextKey().getFeatureSettings())
									&& !targetFv.getLocalStrings().isEmpty())
							{
								fv.getLocalStrings().putAll(targetFv.getLocalStrings());
							}
						});
			}
		}
	}

	/**
	 * Returns false on cancellation or a missing storage.
	 */
	protected boolean fillUpCollectedValues(IProgressMonitor monitor)
	{
		if (monitor.isCanceled())
			return false;

		// In replace mode every collected value is kept, and the storage is not looked up at all.
		if (this.isReplaceExistingTranslations())
			return true;

		var storage = storageManager.getStorage(getProject(), getStorageId());
		if (storage == null)
		{
			getErrors().add(new InvalidStorageIdException(
					MessageFormat.format(Messages.ProjectGenerateTranslationStrings_UnknownStorageId,
							getStorageId())));
			return false;
		}

		SubMonitor iterSubMonitor = SubMonitor.convert(monitor, getCollectedValues().size());
		var it = getCollectedValues().iterator();
		while (it.hasNext())
		{
			if (monitor.isCanceled())
				return false;
			final FeatureValue featureValue = it.next();
			for (var language : this.getLanguages())
			{
				if (monitor.isCanceled())
					return false;

				// Languages for which the feature is not valid are skipped, so they cannot cause a
				// removal.
				if (!TranslationUtils.isValidFeatureForLanguage(featureValue.getContextKey().getFeatureSettings(),
						language))
					continue;

				final var translation = storage.getTranslation(featureValue, language);
				// A non-empty translation in any one language removes the value. For example, with
				// languages en and de and only en stored, the value is removed.
				if (StringUtils.isNotEmpty(translation))
				{
					getCollectedValues().remove(featureValue);
				}
			}
			// One tick per collected value, matching the size given to the SubMonitor.
			iterSubMonitor.worked(1);
		}
		iterSubMonitor.done();
		return true;
	}

	public ITranslatedProject getTranslatedProject()
	{
		return translatedProject;
	}

	public void setTranslatedProject(ITranslatedProject translatedProject)
	{
		this.translatedProject = translatedProject;
	}

	public boolean isReplaceExistingTranslations()
	{
		return replaceExistingTranslations;
	}

	public void setReplaceExistingTranslations(boolean replaceExistingTranslations)
	{
		this.replaceExistingTranslations = replaceExistingTranslations;
	}

}
