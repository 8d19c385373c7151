// Stand-in for the IDE model engine: one project's model, kept in an EMF resource set.
package stubs;

import com._1c.g5.v8.bm.core.IBmEngine;
import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.bm.integration.IBmModel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * The model of one project, its engine and its namespace; a transaction sees the objects as they are.
 */
public class StubModel
    extends ResourceSetImpl
    implements IBmModel, IBmEngine, IBmNamespace
{
    private IBmTransaction currentTransaction;

    /**
     * Stores the root in a new resource of the model.
     *
     * @param path the resource's full path in the workspace, such as {@code /Demo/src/Goods.mdo}
     * @return the resource
     */
    public Resource add(String path, EObject root)
    {
        Resource resource = new ResourceImpl(URI.createPlatformResourceURI(path, true));
        resource.getContents().add(root);
        getResources().add(resource);
        return resource;
    }

    @Override
    public IBmEngine getEngine()
    {
        return this;
    }

    @Override
    public IBmTransaction getCurrentTransaction()
    {
        return currentTransaction;
    }

    @Override
    public IBmTransaction beginReadOnlyTransaction(boolean blocking)
    {
        currentTransaction = new IBmTransaction()
        {
            @Override
            public <T extends EObject> T toTransactionObject(T object)
            {
                return object;
            }

            @Override
            public void commit()
            {
                if (currentTransaction == this)
                {
                    currentTransaction = null;
                }
            }
        };
        return currentTransaction;
    }
}
