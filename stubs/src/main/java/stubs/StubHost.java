// Stand-in for the IDE: loads the plug-in as the IDE does, and holds a small workspace of projects.
package stubs;

import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.md.IExternalPropertyManagerRegistry;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.emf.collector.ComputedNameService;
import com.e1c.langtool.emf.collector.IComputedNameProviderRegistry;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.ignore.IgnoreTranslationCheckingService;
import com.e1c.langtool.platform.ITranslatingProjectManager;
import com.e1c.langtool.storage.IProjectTranslationReader;
import com.e1c.langtool.storage.ITranslationStorageManager;
import com.e1c.langtool.storage.ITranslationStorageProvider.Storage;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.IQualifiedNameConverter;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts a bare OSGi framework, registers the stand-in services in it, fills the extension registry with the
 * core's extension points and the plug-in's {@code plugin.xml}, and starts the plug-in's activator.
 */
public class StubHost
    implements ITranslationStorageManager
{
    private static final Object REGISTRY_TOKEN = new Object();

    private static boolean registryCreated;

    private final Map<String, StubProject> projects = new LinkedHashMap<>();

    private final StubModelManager modelManager = new StubModelManager(this);

    private Framework framework;

    private CorePlugin plugin;

    /**
     * Starts the host and the plug-in in it.
     *
     * @return the running host
     */
    public static StubHost start() throws Exception
    {
        StubHost host = new StubHost();
        host.framework = ServiceLoader.load(FrameworkFactory.class)
            .iterator()
            .next()
            .newFramework(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("stub-host").toString(), //$NON-NLS-1$
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        host.framework.start();
        BundleContext context = host.framework.getBundleContext();
        host.registerServices(context);
        createRegistry();
        host.plugin = new CorePlugin();
        host.plugin.start(context);
        return host;
    }

    /**
     * Stops the plug-in and the framework.
     */
    public void stop() throws Exception
    {
        plugin.stop(framework.getBundleContext());
        framework.stop();
        framework.waitForStop(10000);
    }

    private void registerServices(BundleContext context)
    {
        ComputedNameService computedNameService = new ComputedNameService();
        context.registerService(IBmModelManager.class, modelManager, null);
        context.registerService(IResourceLookup.class, modelManager, null);
        context.registerService(IExternalPropertyManagerRegistry.class, model -> modelManager, null);
        context.registerService(IV8ProjectManager.class, object -> project(modelManager.getProject(object)), null);
        context.registerService(ITranslatingProjectManager.class, this::project, null);
        context.registerService(TranslationPreferences.class, project -> project(project).properties, null);
        context.registerService(IgnoreTranslationCheckingService.class,
            (project, key, monitor) -> project(project).ignored.contains(key.getValue()), null);
        context.registerService(ITranslationStorageManager.class, this, null);
        context.registerService(IComputedNameService.class, computedNameService, null);
        context.registerService(IComputedNameProviderRegistry.class, computedNameService, null);
        context.registerService(ITranslationFeatureKeyProvider.class, StubHost::featureKey, null);
        context.registerService(IQualifiedNameConverter.class, new IQualifiedNameConverter.DefaultImpl(), null);
    }

    private static synchronized void createRegistry() throws CoreException
    {
        if (registryCreated)
        {
            return;
        }
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, REGISTRY_TOKEN, null);
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        registry.addContribution(StubHost.class.getResourceAsStream("/host.xml"), //$NON-NLS-1$
            ContributorFactorySimple.createContributor("com.e1c.langtool"), false, "host", null, REGISTRY_TOKEN); //$NON-NLS-1$ //$NON-NLS-2$
        registry.addContribution(StubHost.class.getResourceAsStream("/plugin.xml"), //$NON-NLS-1$
            ContributorFactorySimple.createContributor(CorePlugin.PLUGIN_ID), false, CorePlugin.PLUGIN_ID, null,
            REGISTRY_TOKEN);
        registryCreated = true;
    }

    /**
     * Creates the class of every contribution to the extension point, as the core does.
     *
     * @return the created objects, in contribution order
     */
    public static <T> List<T> createExtensions(String extensionPointId, Class<T> type)
    {
        List<T> extensions = new ArrayList<>();
        for (IConfigurationElement element : Platform.getExtensionRegistry()
            .getConfigurationElementsFor(extensionPointId))
        {
            try
            {
                extensions.add(type.cast(element.createExecutableExtension("class"))); //$NON-NLS-1$
            }
            catch (CoreException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return extensions;
    }

    /**
     * The core's feature key: the object's URI fragment in its file, then the feature's name.
     *
     * @return the key of the object's feature
     */
    public static FeatureKey featureKey(EObject object, EFeatureSettings settings)
    {
        return new FeatureKey(EcoreUtil.getURI(object).fragment()).append(settings.getName());
    }

    /**
     * Adds a project to the workspace.
     *
     * @return the new project
     */
    public StubProject addProject(String name)
    {
        StubProject project = new StubProject(name);
        projects.put(name, project);
        return project;
    }

    /**
     * @return the workspace's project, or {@code null}
     */
    public StubProject project(IProject project)
    {
        return project == null ? null : projects.get(project.getName());
    }

    @Override
    public IProjectTranslationReader getTranslationReader(IProject project)
    {
        return project(project);
    }

    @Override
    public Storage getStorage(IProject project, String storageId)
    {
        return project(project).storages.get(storageId);
    }

    /**
     * @return a handle of the workspace project with the name
     */
    public static IProject projectHandle(String name)
    {
        return handle(IProject.class, IPath.fromPortableString('/' + name));
    }

    /**
     * @return a handle of the workspace file with the full path
     */
    public static IFile fileHandle(IPath fullPath)
    {
        return handle(IFile.class, fullPath);
    }

    private static <T extends IResource> T handle(Class<T> type, IPath fullPath)
    {
        return type.cast(Proxy.newProxyInstance(StubHost.class.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> switch (method.getName())
            {
                case "getName" -> fullPath.lastSegment(); //$NON-NLS-1$
                case "getFullPath" -> fullPath; //$NON-NLS-1$
                case "getProject" -> projectHandle(fullPath.segment(0)); //$NON-NLS-1$
                case "equals" -> args[0] instanceof IResource other && type.isInstance(other) //$NON-NLS-1$
                    && fullPath.equals(other.getFullPath());
                case "hashCode" -> fullPath.hashCode(); //$NON-NLS-1$
                case "toString" -> fullPath.toString(); //$NON-NLS-1$
                // Any other IResource method throws UnsupportedOperationException in this stub,
                // whereas an Eclipse workspace handle implements the whole IResource interface,
                // for example exists or getType.
                default -> throw new UnsupportedOperationException(method.getName());
            }));
    }
}
