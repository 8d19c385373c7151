// Stand-in for the IDE's module model package, built in code under the stand-in's own namespace URI.
package com._1c.g5.v8.dt.bsl.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.StubEcore;

/**
 * The module model package.
 */
public final class BslPackage
{
    /**
     * The namespace URI the package is registered under.
     */
    public static final String eNS_URI = "http://stubs/g5/bsl"; //$NON-NLS-1$

    private BslPackage()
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
        public static final EPackage PACKAGE = StubEcore.createPackage("bsl", eNS_URI); //$NON-NLS-1$

        /**
         * A module, stored in a file of its own.
         */
        public static final EClass MODULE = StubEcore.createClass(PACKAGE, "Module"); //$NON-NLS-1$

        /**
         * The object that owns the module.
         */
        public static final EReference MODULE__OWNER =
            StubEcore.createReference(MODULE, "owner", EcorePackage.Literals.EOBJECT, false, false); //$NON-NLS-1$

        private Literals()
        {
        }
    }
}
