// Stand-in for the IDE's project model (the model engine cannot be had here).
package com._1c.g5.v8.bm.integration;

import com._1c.g5.v8.bm.core.IBmEngine;

/**
 * The model of one project.
 */
public interface IBmModel
{
    /**
     * @return the model's engine
     */
    IBmEngine getEngine();
}
