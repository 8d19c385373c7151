// Stand-in for the IDE's model manager (the IDE cannot be had here).
package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatform;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.bm.integration.IBmModel;

import java.util.function.Function;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

/**
 * Gives the model of each project.
 */
public interface IBmModelManager
{
    /**
     * @return the project's model, or {@code null}
     */
    IBmModel getModel(IProject project);

    /**
     * @return the model of the project the URI points into, or {@code null}
     */
    IBmModel getModel(URI uri);

    /**
     * @return the project's namespace, or {@code null}
     */
    IBmNamespace getBmNamespace(IProject project);

    /**
     * @return the platform of all models
     */
    IBmPlatform getBmPlatform();

    /**
     * Runs the task in a new read-only platform transaction.
     *
     * @return what the task returns
     */
    <T> T executeReadOnlyTask(Function<IBmPlatformTransaction, T> task);
}
