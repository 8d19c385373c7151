// Stand-in for the IDE model engine's platform (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

/**
 * The platform that holds every model engine.
 */
public interface IBmPlatform
{
    /**
     * @return the open platform transaction, or {@code null}
     */
    IBmPlatformTransaction getCurrentTransaction();
}
