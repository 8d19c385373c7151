// Stand-in for the IDE's model manager, resource lookup and external property manager.
package stubs;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatform;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.metadata.IExternalPropertyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Finds the models, files and projects of the host's workspace; an external property's owner is the object
 * whose single reference points to it.
 */
public class StubModelManager
    implements IBmModelManager, IBmPlatform, IResourceLookup, IExternalPropertyManager
{
    private final StubHost host;

    private IBmPlatformTransaction currentTransaction;

    /**
     * @param host the host whose projects it serves
     */
    public StubModelManager(StubHost host)
    {
        this.host = host;
    }

    @Override
    public StubModel getModel(IProject project)
    {
        StubProject stubProject = host.project(project);
        return stubProject == null ? null : stubProject.model;
    }

    @Override
    public StubModel getModel(URI uri)
    {
        return uri.isPlatformResource() ? getModel(StubHost.projectHandle(uri.segment(1))) : null;
    }

    @Override
    public IBmNamespace getBmNamespace(IProject project)
    {
        return getModel(project);
    }

    @Override
    public IBmPlatform getBmPlatform()
    {
        return this;
    }

    @Override
    public IBmPlatformTransaction getCurrentTransaction()
    {
        return currentTransaction;
    }

    @Override
    public <T> T executeReadOnlyTask(Function<IBmPlatformTransaction, T> task)
    {
        currentTransaction = (namespace, feature, value) -> {
            List<IBmObject> found = new ArrayList<>();
            EcoreUtil.getAllContents((StubModel)namespace, false).forEachRemaining(object -> {
                if (object instanceof IBmObject bmObject && bmObject.eClass().getEAllStructuralFeatures().contains(feature)
                    && Objects.equals(bmObject.eGet(feature), value))
                {
                    found.add(bmObject);
                }
            });
            return found.iterator();
        };
        try
        {
            return task.apply(currentTransaction);
        }
        finally
        {
            currentTransaction = null;
        }
    }

    @Override
    public IProject getProject(EObject object)
    {
        URI uri = object.eResource() == null ? null : object.eResource().getURI();
        return uri != null && uri.isPlatformResource() ? StubHost.projectHandle(uri.segment(1)) : null;
    }

    @Override
    public IFile getPlatformResource(EObject object)
    {
        URI uri = object.eResource() == null ? null : object.eResource().getURI();
        return uri != null && uri.isPlatformResource()
            ? StubHost.fileHandle(IPath.fromPortableString(uri.toPlatformString(true))) : null;
    }

    @Override
    public <T> T getOwner(EObject object, Class<T> type)
    {
        Map.Entry<EObject, EReference> referrer = findReferrer(object);
        return referrer != null && type.isInstance(referrer.getKey()) ? type.cast(referrer.getKey()) : null;
    }

    @Override
    public EReference getReference(EObject object)
    {
        Map.Entry<EObject, EReference> referrer = findReferrer(object);
        return referrer == null ? null : referrer.getValue();
    }

    private Map.Entry<EObject, EReference> findReferrer(EObject object)
    {
        for (Iterator<Object> it = EcoreUtil.getAllContents(object.eResource().getResourceSet(), false); it.hasNext();)
        {
            if (it.next() instanceof EObject candidate)
            {
                for (EReference reference : candidate.eClass().getEAllReferences())
                {
                    if (!reference.isContainment() && !reference.isMany() && candidate.eGet(reference) == object)
                    {
                        return Map.entry(candidate, reference);
                    }
                }
            }
        }
        return null;
    }
}
