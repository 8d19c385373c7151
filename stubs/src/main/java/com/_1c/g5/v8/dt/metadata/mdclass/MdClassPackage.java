// Stand-in for the IDE's metadata model package, built in code under the stand-in's own namespace URI.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.bsl.model.BslPackage;
import com._1c.g5.v8.dt.mcore.McorePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.StubEcore;

/**
 * The metadata model package: metadata objects, forms and templates.
 */
public final class MdClassPackage
{
    /**
     * The namespace URI the package is registered under.
     */
    public static final String eNS_URI = "http://stubs/g5/mdclass"; //$NON-NLS-1$

    private MdClassPackage()
    {
    }

    /**
     * The classes and features of the package.
     */
    public static final class Literals
    {
        /**
         * The package itself.
         */
        public static final EPackage PACKAGE = StubEcore.createPackage("mdclass", eNS_URI); //$NON-NLS-1$

        /**
         * A metadata object.
         */
        public static final EClass MD_OBJECT =
            StubEcore.createClass(PACKAGE, "MdObject", McorePackage.Literals.NAMED_ELEMENT); //$NON-NLS-1$

        /**
         * The object's UUID.
         */
        public static final EAttribute MD_OBJECT__UUID =
            StubEcore.createAttribute(MD_OBJECT, "uuid", EcorePackage.Literals.EJAVA_OBJECT); //$NON-NLS-1$

        /**
         * The objects it holds: attributes, values, forms.
         */
        public static final EReference MD_OBJECT__CHILDREN =
            StubEcore.createReference(MD_OBJECT, "children", EcorePackage.Literals.EOBJECT, true, true); //$NON-NLS-1$

        /**
         * The synonym: one string per language code.
         */
        public static final EReference MD_OBJECT__SYNONYM = StubEcore.createReference(MD_OBJECT, "synonym", //$NON-NLS-1$
            EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, true, true);

        /**
         * The object's module, an external property stored in a file of its own.
         */
        public static final EReference MD_OBJECT__MODULE =
            StubEcore.createReference(MD_OBJECT, "module", BslPackage.Literals.MODULE, false, false); //$NON-NLS-1$

        /**
         * A form of a metadata object.
         */
        public static final EClass BASIC_FORM = StubEcore.createClass(PACKAGE, "BasicForm", MD_OBJECT); //$NON-NLS-1$

        /**
         * The form's content.
         */
        public static final EClass ABSTRACT_FORM = StubEcore.createClass(PACKAGE, "AbstractForm"); //$NON-NLS-1$

        /**
         * The content, stored in a file of its own.
         */
        public static final EReference BASIC_FORM__FORM =
            StubEcore.createReference(BASIC_FORM, "form", ABSTRACT_FORM, false, false); //$NON-NLS-1$

        /**
         * The form whose content this is.
         */
        public static final EReference ABSTRACT_FORM__MD_FORM =
            StubEcore.createReference(ABSTRACT_FORM, "mdForm", BASIC_FORM, false, false); //$NON-NLS-1$

        /**
         * A template of a metadata object.
         */
        public static final EClass BASIC_TEMPLATE =
            StubEcore.createClass(PACKAGE, "BasicTemplate", MD_OBJECT); //$NON-NLS-1$

        /**
         * The template's content.
         */
        public static final EReference BASIC_TEMPLATE__TEMPLATE = StubEcore.createReference(BASIC_TEMPLATE,
            "template", EcorePackage.Literals.EOBJECT, false, false); //$NON-NLS-1$

        static
        {
            MD_OBJECT__MODULE.setTransient(true);
            MD_OBJECT__MODULE.getEAnnotations().add(EcoreFactory.eINSTANCE.createEAnnotation());
            MD_OBJECT__MODULE.getEAnnotations().get(0).setSource("http://www.1c.ru/v8/dt/common/ExternalProperty"); //$NON-NLS-1$
        }

        private Literals()
        {
        }
    }
}
