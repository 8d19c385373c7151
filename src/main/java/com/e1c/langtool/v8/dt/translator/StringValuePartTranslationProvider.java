/*
 * Supplies the splitting rules used for mcore StringValue objects. It handles only the
 * STRING_VALUE__VALUE feature and splits text with the inherited SPLIT_REGEX_ALL pattern. Each
 * part is stored under the STRING_VALUE__KEY settings, and a part is accepted only when
 * StringUtils.isCamelCase holds for it. The protected overrides are hooks read by the inherited
 * AbstractSplittedStringTranslationExistTranslationProvider logic.
 */
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.mcore.StringValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.google.inject.Inject;

import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class StringValuePartTranslationProvider
		extends AbstractSplittedStringTranslationExistTranslationProvider
{

	/**
	 * Set.of builds an immutable one-element set, so callers cannot add features to it.
	 */
	private static final Set<FeatureSettings> SUPPORTED_FEATURES = Set
			.of(McoreFeatureSettings.Literals.STRING_VALUE__VALUE);

	@Inject
	public StringValuePartTranslationProvider(ITranslatingProjectManager translatingProjectManager,
			IResourceLookup resourceLookup, ITranslationFeatureKeyProvider translationFeatureKeyProvider,
			ITranslationStorageManager storageManager)
	{
		super(translatingProjectManager, resourceLookup, translationFeatureKeyProvider, storageManager);
	}

	public boolean isSupported(EObject object)
	{
		// Subclasses of StringValue pass as well, and null gives false because instanceof is false
		// for null.
		return object instanceof StringValue;
	}

	@Override
	protected String getSplitRegex()
	{
		return SPLIT_REGEX_ALL;
	}

	@Override
	protected Set<FeatureSettings> getSupportedFeatures()
	{
		return SUPPORTED_FEATURES;
	}

	@Override
	protected FeatureSettings getPartSettings(EObject object, EFeatureSettings settings)
	{
		// Both arguments are ignored: every part uses STRING_VALUE__KEY whatever the object or
		// incoming settings are.
		return McoreFeatureSettings.Literals.STRING_VALUE__KEY;
	}

	@Override
	protected boolean isValidPart(String part, EObject object, String text)
	{
		// Only the part itself is tested, and the object and the full text play no role.
		return StringUtils.isCamelCase(part);
	}

}
