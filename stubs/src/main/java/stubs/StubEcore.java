// Stand-in helper: builds the EMF packages of the IDE's model stand-ins in code.
package stubs;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Builds EMF packages, classes and features, and registers the packages in the global package registry.
 */
public final class StubEcore
{
    private StubEcore()
    {
    }

    /**
     * @return a new package registered under its namespace URI
     */
    public static EPackage createPackage(String name, String nsUri)
    {
        EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
        ePackage.setName(name);
        ePackage.setNsPrefix(name);
        ePackage.setNsURI(nsUri);
        EPackage.Registry.INSTANCE.put(nsUri, ePackage);
        return ePackage;
    }

    /**
     * @return a new class of the package with the given super types
     */
    public static EClass createClass(EPackage ePackage, String name, EClass... superTypes)
    {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.getESuperTypes().addAll(java.util.List.of(superTypes));
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }

    /**
     * @return a new single-valued attribute of the class
     */
    public static EAttribute createAttribute(EClass eClass, String name, EClassifier type)
    {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * @return a new reference of the class; {@code many} and {@code containment} as given
     */
    public static EReference createReference(EClass eClass, String name, EClass type, boolean many,
        boolean containment)
    {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setUpperBound(many ? -1 : 1);
        reference.setContainment(containment);
        eClass.getEStructuralFeatures().add(reference);
        return reference;
    }
}
