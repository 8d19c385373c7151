// Stand-in for the IDE's core model package, built in code under the stand-in's own namespace URI.
package com._1c.g5.v8.dt.mcore;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.StubEcore;

/**
 * The core model package: named elements and string values.
 */
public final class McorePackage
{
    /**
     * The namespace URI the package is registered under.
     */
    public static final String eNS_URI = "http://stubs/g5/mcore"; //$NON-NLS-1$

    private McorePackage()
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
        public static final EPackage PACKAGE = StubEcore.createPackage("mcore", eNS_URI); //$NON-NLS-1$

        /**
         * An element with a name.
         */
        public static final EClass NAMED_ELEMENT = StubEcore.createClass(PACKAGE, "NamedElement"); //$NON-NLS-1$

        /**
         * The name.
         */
        public static final EAttribute NAMED_ELEMENT__NAME =
            StubEcore.createAttribute(NAMED_ELEMENT, "name", EcorePackage.Literals.ESTRING); //$NON-NLS-1$

        /**
         * An element with a name and a Russian name.
         */
        public static final EClass DUALLY_NAMED_ELEMENT =
            StubEcore.createClass(PACKAGE, "DuallyNamedElement", NAMED_ELEMENT); //$NON-NLS-1$

        /**
         * The Russian name.
         */
        public static final EAttribute DUALLY_NAMED_ELEMENT__NAME_RU =
            StubEcore.createAttribute(DUALLY_NAMED_ELEMENT, "nameRu", EcorePackage.Literals.ESTRING); //$NON-NLS-1$

        /**
         * A string value.
         */
        public static final EClass STRING_VALUE = StubEcore.createClass(PACKAGE, "StringValue"); //$NON-NLS-1$

        /**
         * The string.
         */
        public static final EAttribute STRING_VALUE__VALUE =
            StubEcore.createAttribute(STRING_VALUE, "value", EcorePackage.Literals.ESTRING); //$NON-NLS-1$

        private Literals()
        {
        }
    }
}
