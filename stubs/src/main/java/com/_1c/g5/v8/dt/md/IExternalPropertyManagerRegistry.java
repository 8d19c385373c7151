// Stand-in for the IDE's registry of external property managers (the IDE cannot be had here).
package com._1c.g5.v8.dt.md;

import com._1c.g5.v8.bm.integration.IBmModel;
import com._1c.g5.v8.dt.metadata.IExternalPropertyManager;

/**
 * Gives the external property manager of a model.
 */
public interface IExternalPropertyManagerRegistry
{
    /**
     * @return the model's external property manager
     */
    IExternalPropertyManager getExternalPropertyManager(IBmModel model);
}
