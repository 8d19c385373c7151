// Stand-in for a workspace project of the IDE and its translation settings in the translation core.
package stubs;

import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.storage.IProjectTranslationReader;
import com.e1c.langtool.storage.ITranslationStorageProvider.Storage.Type;
import com.e1c.langtool.v8.dt.TranslationProperties;
import com.e1c.langtool.v8.dt.platform.ITranslatedV8Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * A project: its model, and its settings as a translating (source) project or as a translated one.
 */
public class StubProject
    implements ITranslatingProject, ITranslatedV8Project, IV8Project, IProjectTranslationReader
{
    /** The id of the context storage. */
    public static final String CONTEXT_STORAGE = "context"; //$NON-NLS-1$

    /** The id of the dictionary storage. */
    public static final String DICTIONARY_STORAGE = "dictionary"; //$NON-NLS-1$

    /** The project's name. */
    public final String name;

    /** The project's model. */
    public final StubModel model = new StubModel();

    /** Whether the project is a translating source project. */
    public boolean translating;

    /** The language of its strings. */
    public TranslateLanguage defaultLanguage;

    /** The languages model strings are translated to, for a source project. */
    public final List<TranslateLanguage> modelLanguages = new ArrayList<>();

    /** The languages of interface strings, for a translated project. */
    public final List<TranslateLanguage> interfaceLanguages = new ArrayList<>();

    /** The script variant of its code. */
    public ScriptVariant scriptVariant = ScriptVariant.RUSSIAN;

    /** Its storages by id, for a source project. */
    public final Map<String, StubStorage> storages = new LinkedHashMap<>();

    /** Its translation properties. */
    public final TranslationProperties properties = new TranslationProperties();

    /** The source values that are not to be translated. */
    public final Set<String> ignored = new HashSet<>();

    private final List<StubProject> translatedProjects = new ArrayList<>();

    private StubProject sourceProject;

    /**
     * @param name the project's name
     */
    public StubProject(String name)
    {
        this.name = name;
        storages.put(CONTEXT_STORAGE, new StubStorage(Type.CONTEXT));
        storages.put(DICTIONARY_STORAGE, new StubStorage(Type.DICTIONARY));
    }

    /**
     * Makes the given project a translation of this one.
     */
    public void addTranslatedProject(StubProject translated)
    {
        translatedProjects.add(translated);
        translated.sourceProject = this;
    }

    @Override
    public boolean isTranslating()
    {
        return translating;
    }

    @Override
    public TranslateLanguage getDefaultLanguage()
    {
        return defaultLanguage;
    }

    @Override
    public List<TranslateLanguage> getModelLanguages()
    {
        return modelLanguages;
    }

    @Override
    public List<StubProject> getTranslatedProjects()
    {
        return translatedProjects;
    }

    @Override
    public IProject getProject()
    {
        return StubHost.projectHandle(name);
    }

    @Override
    public String getProjectName()
    {
        return name;
    }

    @Override
    public boolean isChangeDefaultLanguage()
    {
        return !defaultLanguage.equals(sourceProject.defaultLanguage);
    }

    @Override
    public boolean isChangeScriptVariant()
    {
        return scriptVariant != sourceProject.scriptVariant;
    }

    @Override
    public ITranslatingProject getSourceProject()
    {
        return sourceProject;
    }

    @Override
    public List<TranslateLanguage> getInterfaceLanguages()
    {
        return interfaceLanguages;
    }

    @Override
    public ScriptVariant getScriptVariant()
    {
        return scriptVariant;
    }

    @Override
    public String getStoredTranslation(ContextTranslationKey key, TranslateLanguage language, Type... types)
    {
        return storages.values()
            .stream()
            .filter(storage -> types == null || types.length == 0 || Arrays.asList(types).contains(storage.getType()))
            .map(storage -> storage.get(key, language))
            .filter(StringUtils::isNotEmpty)
            .findFirst()
            .orElse(null);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
