// Stand-in for the IDE's form content model type.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * The content of a form, stored in a file of its own.
 */
public interface AbstractForm
    extends IBmObject
{
    /**
     * @return the form whose content this is
     */
    BasicForm getMdForm();
}
