// Stand-in for the IDE's form content implementation.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.BmObjectImpl;

/**
 * The content of a form; creating it links it with its form both ways.
 */
public class AbstractFormImpl
    extends BmObjectImpl
    implements AbstractForm
{
    /**
     * @param mdForm the form whose content this is
     */
    public AbstractFormImpl(BasicForm mdForm)
    {
        super(MdClassPackage.Literals.ABSTRACT_FORM);
        eSet(MdClassPackage.Literals.ABSTRACT_FORM__MD_FORM, mdForm);
        mdForm.eSet(MdClassPackage.Literals.BASIC_FORM__FORM, this);
    }

    @Override
    public BasicForm getMdForm()
    {
        return (BasicForm)eGet(MdClassPackage.Literals.ABSTRACT_FORM__MD_FORM);
    }
}
