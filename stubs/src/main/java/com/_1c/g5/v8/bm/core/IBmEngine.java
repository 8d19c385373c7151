// Stand-in for the IDE model engine (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

/**
 * The engine of one model: it opens transactions and knows the open one.
 */
public interface IBmEngine
{
    /**
     * @return the open transaction, or {@code null}
     */
    IBmTransaction getCurrentTransaction();

    /**
     * Opens a read-only transaction that stays current until it is committed.
     *
     * @param blocking kept as the caller gives it; the stand-in does not wait for anything
     * @return the new transaction
     */
    IBmTransaction beginReadOnlyTransaction(boolean blocking);
}
