// Stand-in for a translation storage of the translation core, kept in memory.
package stubs;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.ITranslationStorageProvider;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Translations by language: a context storage finds them by file path and feature key, a dictionary by
 * source value.
 */
public class StubStorage
    implements ITranslationStorageProvider.Storage
{
    private final Type type;

    private final Map<String, String> translations = new HashMap<>();

    /**
     * @param type how the storage finds a translation
     */
    public StubStorage(Type type)
    {
        this.type = type;
    }

    /**
     * @return how the storage finds a translation
     */
    public Type getType()
    {
        return type;
    }

    /**
     * Stores a translation of a source value, for a dictionary.
     */
    public void put(String value, TranslateLanguage language, String text)
    {
        translations.put(language.getLanguageCode() + '|' + value, text);
    }

    /**
     * Stores a translation of an object's feature, for a context storage.
     */
    public void put(EObject object, EFeatureSettings settings, TranslateLanguage language, String text)
    {
        put(object.eResource().getURI().toPlatformString(true) + ':' + StubHost.featureKey(object, settings), language,
            text);
    }

    /**
     * @return the stored translation of the key, or {@code null}
     */
    public String get(ContextTranslationKey key, TranslateLanguage language)
    {
        return translations.get(language.getLanguageCode() + '|'
            + (type == Type.CONTEXT ? key.getFullPath() + ":" + key.getFeatureKey() : key.getValue())); //$NON-NLS-1$
    }

    @Override
    public String getTranslation(FeatureValue featureValue, TranslateLanguage language)
    {
        return get(featureValue.getContextKey(), language);
    }
}
