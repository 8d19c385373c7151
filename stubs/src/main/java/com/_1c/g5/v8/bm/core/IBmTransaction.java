// Stand-in for the IDE model engine's transaction (the engine cannot be had here).
package com._1c.g5.v8.bm.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A transaction of one model's engine.
 */
public interface IBmTransaction
{
    /**
     * @return the object as seen inside this transaction
     */
    <T extends EObject> T toTransactionObject(T object);

    /**
     * Ends the transaction.
     */
    void commit();
}
