/*
 * Maps EMF objects of a project's BM model to V8 object ids and back. An id holds the UUID of the
 * nearest MdObject; for a nested object it also holds a path of ObjectFeature steps, each a
 * feature plus a list index, leading down from that MdObject. getId walks up from an object to its
 * MdObject and records one step per level, while getObjectOrProxy finds the object by UUID and
 * getChildObject replays the steps downward. Delegates keyed by EClass can replace how a step up
 * is taken, and resolvers keyed by a source and target EClass resolve DelegatingObjectFeature
 * steps on the way down. Both maps come from the extension registry, are loaded once on first use
 * and are then shared read-only.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.bm.integration.IBmModel;
import com._1c.g5.v8.dt.bsl.model.Module;
import com._1c.g5.v8.dt.common.StringUtils;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.md.IExternalPropertyManagerRegistry;
import com._1c.g5.v8.dt.metadata.IExternalPropertyManager;
import com._1c.g5.v8.dt.metadata.mdclass.AbstractForm;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.v8.dt.translator.DelegatingObjectFeature;
import com.e1c.langtool.v8.dt.translator.DependentObjectID;
import com.e1c.langtool.v8.dt.translator.DependentObjectIdImpl;
import com.e1c.langtool.v8.dt.translator.MdObjectIdImpl;
import com.e1c.langtool.v8.dt.translator.ObjectFeature;
import com.e1c.langtool.v8.dt.translator.ObjectFeatureImpl;
import com.e1c.langtool.v8.dt.translator.V8ObjectID;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdObjectResolver;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProviderDelegate;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.text.MessageFormat;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.util.CancelIndicator;

/**
 * Provides EObjects by V8 Object Ids and vice versa
 *
 */
@Singleton
public class ObjectIdentificatorProvider
    implements V8ObjectIdProvider
{
    /**
     * Extension point id for providers
     */
    private static final String EXTENSION_POINT_ID = "com.e1c.langtool.v8.dt.translator.v8ObjectIdProvider"; //$NON-NLS-1$

    /**
     * Class attribute name for extension
     */
    private static final String ATT_CLASS = "class"; //$NON-NLS-1$
    
    /**
     * Delegate extension point entity name
     */
    private static final String DELEGATE_NAME = "delegate"; //$NON-NLS-1$
    
    /**
     * Resolver extension point entity name
     */
    private static final String RESOLVER_NAME = "resolver"; //$NON-NLS-1$
    
    /**
     * Bm model manager
     */
    @Inject
    private IBmModelManager modelManager;
    
    /**
     * Gives the external property manager of a model, which supplies the owner and the referencing
     * feature of objects that have no EMF container.
     */
    @Inject
    private IExternalPropertyManagerRegistry externalPropertyManagerRegistry;
    
    /**
     * V8ObjectIdProviderDelegate collection loaded by this provider
     */
    private volatile Map<EClass, V8ObjectIdProviderDelegate> delegates;
    
    /**
     * V8ObjectIdObjectResolver collection loaded by this provider
     */
    private volatile Map<Pair<EClass, EClass>, V8ObjectIdObjectResolver> resolvers;
    
    /**
     * Returns null when the id or project is null, when no object carries the id's UUID, or when a
     * dependent path cannot be followed. The engine's current transaction is reused if there is
     * one; otherwise a read-only transaction is opened here and committed in the finally block.
     */
    @Override
    public EObject getObjectOrProxy(IProject project, V8ObjectID id)
    {
        if (id == null || project == null)
        {
            return null;
        }
        
        IBmModel model = modelManager.getModel(project);

        IBmTransaction transaction = model.getEngine().getCurrentTransaction();
        boolean isNewTransaction = false;
        
        if (transaction == null)
        {
            transaction = model.getEngine().beginReadOnlyTransaction(true);
            isNewTransaction = true;
        }
        
        try
        {
            // The lookup by UUID runs in a platform transaction of its own, so the root is rebound
            // into this engine's transaction when it has an engine; an object without an engine is
            // used as it is.
            EObject root = getEObject(id.getUuid(), project);
            
            if (root instanceof IBmObject)
            {
                if (((IBmObject)root).bmGetEngine() != null)
                {
                    root = transaction.toTransactionObject(root);
                }
            }
            if (root != null)
            {       
                // An id that is not a DependentObjectID addresses the found object itself; a
                // dependent id walks its steps in the same transaction, so top objects met on the
                // way are rebound as well.
                if (id instanceof DependentObjectID)
                {
                    DependentObjectID dependentId = (DependentObjectID)id;
                    root = getChildObject(root, dependentId.getChildFeatures(), transaction);
                }
            }
            
            return root;
        }
        finally
        {
            // Only a transaction opened by this call is committed; a transaction that already
            // existed stays open for its owner.
            if (isNewTransaction)
            {
                transaction.commit();
            }
        }
    }

    @Override
    public EObject getChildObject(EObject root, Collection<ObjectFeature> childFeatures)
    {
        // With no transaction, top objects reached along the path are returned as read and are not
        // rebound.
        return getChildObject(root, childFeatures, null);
    }
    
    @Override
    public V8ObjectID getId(EObject object)
    {
        // Returns null for a null object, or when some level above the object has no containing
        // feature or no parent.
        if (object == null)
        {
            return null;
        }
        
        if (object instanceof MdObject)
        {
            // getContainerOfType also accepts the object itself, so an MdObject is identified by
            // its own UUID with an empty path.
            return new MdObjectIdImpl(getMdObjectContainerUuid(object));
        }
        
        // Steps are found from the object upward and added with addFirst, so the deque reads from
        // the top down, the order getChildObject follows. Example: C sits at index 2 of list
        // feature f in B, and B sits in single feature g of MdObject A. The first pass adds (f,2),
        // the second prepends g, giving [g, (f,2)].
        ArrayDeque<ObjectFeature> features = new ArrayDeque<>();
        EObject parent = object;
        while (parent != null && !(parent instanceof MdObject))
        {
            // A delegate is found only by the exact EClass of the current object, not by its
            // supertypes. When one exists it decides both the feature and the parent, so both
            // parts of the step stay consistent.
            V8ObjectIdProviderDelegate delegate = getDelegate(parent.eClass());
            
            EStructuralFeature feature = null;
            if (delegate != null)
            {
                feature = delegate.getContainingFeature(parent);
            }
            else
            {
                feature = getContainingFeature(parent);
            }
            
            // An object whose place in its parent cannot be named cannot be addressed, so there is
            // no id.
            if (feature == null)
            {
                return null;
            }

            ObjectFeature v8ObjectFeature = null;
            if (feature.isMany())
            {
                int index = 0;
                EObject container = delegate != null ? delegate.getParent(parent) : getParent(parent);
                Object value = container.eGet(feature);
                if (value instanceof List)
                {                    
                    // The position in the container's list becomes the index. If the object is not
                    // in the list, indexOf yields -1, and that value is stored.
                    index = ((List<?>)value).indexOf(parent);
                }
                else if (value instanceof Map)
                {
                    // index lookup in map values is not supported, index stays 0
                }
                
                v8ObjectFeature = delegate != null ? delegate.creatreFeature(parent, feature, index) : 
                    new ObjectFeatureImpl(feature, index);                
            }
            else
            {
                v8ObjectFeature = delegate != null ? delegate.creatreFeature(parent, feature) : 
                    new ObjectFeatureImpl(feature);
            } 
            features.addFirst(v8ObjectFeature);
            // The parent is taken by the same rule as the feature above, so the next pass
            // describes the container in which this step's feature was found.
            parent = delegate != null ? delegate.getParent(parent) : getParent(parent);
        }
        
        // The chain ran out before reaching an MdObject, so there is no UUID to anchor the path.
        if (parent == null)
        {
            return null;
        }
        
        // The loop stopped at an MdObject, so the UUID is parent's own.
        return new DependentObjectIdImpl(getMdObjectContainerUuid(parent), features);
    }

    private V8ObjectIdProviderDelegate getDelegate(EClass eClass)
    {
        return getDelegates().get(eClass);
    }
    
    private Map<EClass, V8ObjectIdProviderDelegate> getDelegates()
    {
        // Double-checked locking. The volatile field makes the fully built immutable map visible
        // to other threads. The lock is the class object, which getResolvers also uses.
        if (delegates == null)
        {
            synchronized (ObjectIdentificatorProvider.class)
            {
                if (delegates == null)
                {
                    Map<EClass, V8ObjectIdProviderDelegate> loaded = Maps.newHashMap();
                    IConfigurationElement[] elements = Platform.getExtensionRegistry()
                        .getConfigurationElementsFor(EXTENSION_POINT_ID);
                    // The same extension point contributes both kinds of element; only "delegate"
                    // elements are taken here, and "resolver" elements are left to getResolvers.
                    for (int i = 0; i < elements.length; i++)
                    {
                        IConfigurationElement configElement = elements[i];
                    
                        if (DELEGATE_NAME.equals(configElement.getName()))
                        {
                            try
                            {
                                V8ObjectIdProviderDelegate delegate = (V8ObjectIdProviderDelegate)configElement.createExecutableExtension(ATT_CLASS);
                                for (EClass eClass : delegate.getSupportedObjects())
                                {
                                    // A delegate is registered under each EClass it supports. The
                                    // first one seen for an EClass keeps it, and later ones are
                                    // logged as duplicates and skipped.
                                    if (loaded.containsKey(eClass))
                                    {
                                        CorePlugin.log(CorePlugin.createErrorStatus(
                                            MessageFormat.format("V8ObjectId Provider Delegate EClass {0} duplicate", //$NON-NLS-1$
                                                eClass.getInstanceClassName()), null));
                                    }
                                    else
                                    {
                                        loaded.put(eClass, delegate);
                                    }
                                }
                            }
                            catch (CoreException e)
                            {
                                // A delegate that cannot be created is logged and skipped, and
                                // loading goes on with the remaining elements.
                                CorePlugin.logError(e);
                            }
                        }
                    }
                
                    // The map is published once. Delegates that failed to load are not tried again
                    // while this instance lives.
                    delegates = ImmutableMap.copyOf(loaded);
                }
            }
        }
        return delegates;
    }
    
    private UUID getMdObjectContainerUuid(EObject object)
    {
        // Finds the nearest MdObject, counting the object itself, and returns its UUID, or null
        // when there is none.
        MdObject mdObject = EcoreUtil2.getContainerOfType(object, MdObject.class);
        if (mdObject != null && object.eIsProxy())
        {
            // For a proxy, every proxy in the MdObject is resolved before its UUID is read.
            EcoreUtil2.resolveAll(mdObject, CancelIndicator.NullImpl);
        }
        return mdObject != null ? mdObject.getUuid() : null;
    }
    
    private EObject getParent(EObject object)
    {
        // Forms and modules are treated as children of their metadata form and their owner rather
        // than of their EMF container.
        if (object instanceof AbstractForm)
        {
            return ((AbstractForm)object).getMdForm();
        }
        if (object instanceof Module)
        {
            return ((Module)object).getOwner();
        }
        
        EObject parent = object.eContainer();
        if (parent == null)
        {
            // An object with no container still gets a parent from the external property manager
            // when its URI has at least one segment, is not a platform resource with the "mdo"
            // extension, and has no fragment or a root fragment of "/" or "/0".
            URI uri = EcoreUtil.getURI(object);
            if (!(uri.isPlatformResource() && uri.fileExtension().equals("mdo")) && //$NON-NLS-1$
                (!uri.hasFragment() || uri.fragment().equals("/") || uri.fragment().equals("/0")) && //$NON-NLS-1$ //$NON-NLS-2$
                uri.segmentCount() > 0)
            {
                IBmModel model = modelManager.getModel(uri);
                IExternalPropertyManager externalPropertyManager = externalPropertyManagerRegistry.getExternalPropertyManager(model);
                parent = externalPropertyManager.getOwner(object, EObject.class);
            }
        }
        
        return parent;
    }
    
    private EStructuralFeature getContainingFeature(EObject object)
    {        
        // Counterpart of getParent: a form always sits under BASIC_FORM__FORM of its metadata
        // form.
        if (object instanceof AbstractForm)
        {
            return MdClassPackage.Literals.BASIC_FORM__FORM;
        }
        
        EStructuralFeature feature = object.eContainingFeature();
        if (feature == null)
        {
            URI uri = EcoreUtil.getURI(object);
            // A fallback is tried only for an object with no containing feature that is the root
            // of its resource, meaning no fragment or "/" or "/0".
            if (!uri.hasFragment() || uri.fragment().equals("/") || uri.fragment().equals("/0")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                IBmModel model = modelManager.getModel(uri);
                if (model != null)
                {
                    IExternalPropertyManager externalPropertyManager = externalPropertyManagerRegistry.getExternalPropertyManager(model);
                    // When the URI belongs to a model, the external property manager gives the
                    // referencing feature.
                    feature = externalPropertyManager.getReference(object);
                }
                else
                {
                    // Without a model, the feature is matched by file name: a last segment
                    // "Content.bin" becomes "content". That name is compared with the parent's
                    // transient features that carry the ExternalProperty annotation, and the first
                    // match is returned.
                    EObject parent = getParent(object);
                    if (parent != null)
                    {
                        String name = uri.trimFragment().trimFileExtension().segment(uri.segmentCount() - 1);
                        name = StringUtils.uncapitalize(name);
                        for (EStructuralFeature parentFeature : parent.eClass().getEAllStructuralFeatures())
                        {
                            if (!parentFeature.isTransient())
                            {
                                continue;
                            }
                            EAnnotation annotation = parentFeature.getEAnnotation("http://www.1c.ru/v8/dt/common/ExternalProperty"); //$NON-NLS-1$
                            if (annotation != null &&
                                parentFeature.getName().equals(name))
                            {
                                return parentFeature;
                            }
                        }
                    }
                }
            }
        }
        return feature;
    }

    /**
     * Each step reads a feature of the current object. The walk returns null when the feature does
     * not belong to the current EClass, when the value is not an EObject, or when the index is out
     * of range.
     */
    private EObject getChildObject(EObject root, Collection<ObjectFeature> childFeatures, IBmTransaction transaction)
    {
        EObject current = root;
        for (ObjectFeature objectFeature : childFeatures)
        {
            EClass eClass = current.eClass();            
            Object value = null;
            if (objectFeature instanceof DelegatingObjectFeature)
            {
                // A delegating step is resolved by the resolver registered for the current EClass
                // and the step's target EClass. With no resolver the value is null, and the walk
                // ends with null at the end of the step.
                V8ObjectIdObjectResolver resolver = getResolver(eClass, ((DelegatingObjectFeature)objectFeature).getEClass());
                value = resolver == null ? null : 
                    resolver.resolveObject(current, (DelegatingObjectFeature)objectFeature);
            }
            else
            {
                
                if (!eClass.getEAllStructuralFeatures().contains(objectFeature.getFeature()))
                {
                    return null;
                }
    
                value = current.eGet(objectFeature.getFeature());
            }
            // A top object is rebound into the transaction before indexing. The same is done again
            // below for the element picked from a list or map.
            if (transaction != null && value instanceof IBmObject && ((IBmObject)value).bmIsTop())
            {
                if (((IBmObject)value).bmGetEngine() != null)
                {
                    value = transaction.toTransactionObject((IBmObject)value);
                }
            }
            
            if (objectFeature.getFeature().isMany())
            {
                if (value instanceof List)
                {
                    // The stored index must be below the size; for example, index 3 in a list of
                    // size 3 gives null.
                    if (((List<?>)value).size() <= objectFeature.getIndex())
                    {
                        return null;
                    }
                    value = ((List<?>)value).get(objectFeature.getIndex());
                }
                else if (value instanceof Map)
                {
                    if (((Map<?, ?>)value).size() <= objectFeature.getIndex())
                    {
                        return null;
                    }
                    // The entry at that position in the map's iteration order becomes the value.
                    // The walk goes on only if that entry is itself an EObject.
                    value = ((Map<?, ?>)value).entrySet().toArray()[objectFeature.getIndex()];
                }
                if (transaction != null && value instanceof IBmObject && ((IBmObject)value).bmIsTop())
                {
                    if (((IBmObject)value).bmGetEngine() != null)
                    {
                        value = transaction.toTransactionObject((IBmObject)value);
                    }
                }
            }
            
            if (value instanceof EObject)
            {   
                // A proxy template reached from a BM object also becomes the current object. It is
                // rebound when it is a top object, without the engine check used on the other
                // paths.
                if (((EObject)value).eIsProxy() && 
                    current instanceof IBmObject && 
                    objectFeature.getFeature().equals(MdClassPackage.Literals.BASIC_TEMPLATE__TEMPLATE))
                {
                    // Hack for templates
                    current = (EObject)value;
                    if (transaction != null && current instanceof IBmObject && ((IBmObject)current).bmIsTop())
                    {
                        current = transaction.toTransactionObject((IBmObject)current);
                    }
                }
                else
                {
                    current = (EObject)value;
                }
            }   
            else
            {
                // A null or non-EObject value means the path cannot be followed from here.
                return null;
            }
        }
        
        return current;
    }
    
    private V8ObjectIdObjectResolver getResolver(EClass source, EClass target)
    {
        return getResolvers().get(new Pair<EClass, EClass>(source, target));
    }
    
    /**
     * Loaded the same way as the delegates, from "resolver" elements. Each resolver is registered
     * once for every source EClass it reports, paired with its single target EClass.
     */
    private Map<Pair<EClass, EClass>, V8ObjectIdObjectResolver> getResolvers()
    {
        if (resolvers == null)
        {
            synchronized (ObjectIdentificatorProvider.class)
            {
                if (resolvers == null)
                {
                    Map<Pair<EClass, EClass>, V8ObjectIdObjectResolver> loaded = Maps.newHashMap();
                    IConfigurationElement[] elements = Platform.getExtensionRegistry()
                        .getConfigurationElementsFor(EXTENSION_POINT_ID);
                    for (int i = 0; i < elements.length; i++)
                    {
                        IConfigurationElement configElement = elements[i];
                    
                        if (RESOLVER_NAME.equals(configElement.getName()))
                        {
                            try
                            {
                                V8ObjectIdObjectResolver resolver = (V8ObjectIdObjectResolver)configElement.createExecutableExtension(ATT_CLASS);
                                for (EClass eClass : resolver.getSourceObjects())
                                {
                                    Pair<EClass, EClass> key = new Pair<>(eClass, resolver.getTargetObject());
                                    // The first resolver for a source and target pair keeps it;
                                    // later ones are logged and skipped.
                                    if (loaded.containsKey(key))
                                    {
                                        CorePlugin.log(CorePlugin.createErrorStatus(
                                            MessageFormat.format("V8ObjectId Provider Resolver from EClass {0} to EClass {1} duplicate", //$NON-NLS-1$
                                                eClass.getInstanceClassName(), resolver.getTargetObject().getInstanceClass()), null));
                                    }
                                    else
                                    {
                                        loaded.put(key, resolver);
                                    }
                                }
                            }
                            catch (CoreException e)
                            {
                                CorePlugin.logError(e);
                            }
                        }
                    }
                
                    resolvers = ImmutableMap.copyOf(loaded);
                }
            }
        }
        return resolvers;
    }
    
    /**
     * Get {@link EObject} using {@link UUID} for the given project
     * 
     * @param objectUuid
     *            object {@link UUID}
     * @param project
     *            object container
     * @return found object from the model engine or @null
     */
    private EObject getEObject(UUID objectUuid, IProject project)
    {
        // A project without a namespace cannot hold the object.
        IBmNamespace ns = this.modelManager.getBmNamespace(project);
        if (ns == null)
        {
            return null;
        }

        return getObjectByUuid(ns, objectUuid);
    }

    /**
     * Get {@link IBmObject} using passed {@link UUID} object container
     * 
     * @param ns
     *            DB file identifier
     * @param uuid
     *            platform object {@link UUID}
     * @return found object from the model engine or @null
     */
    private IBmObject getObjectByUuid(final IBmNamespace ns, final UUID uuid)
    {
        //get existing transaction
        IBmPlatformTransaction transaction = this.modelManager.getBmPlatform().getCurrentTransaction();
        // A platform transaction that is already open is reused; otherwise the lookup runs as a
        // read-only task.
        if (transaction != null)
            return getObjectByUuid(transaction, ns, uuid);
        
        //get object using a new read only transaction
        return this.modelManager.executeReadOnlyTask(tx -> getObjectByUuid(tx, ns, uuid));
    }

    /**
     * Get {@link IBmObject} using passed {@link UUID} object container
     * 
     * @param tx
     *            parent BM platform transaction
     * @param ns
     *            DB file identifier
     * @param uuid
     *            platform object {@link UUID}
     * @return found object from the model engine or @null
     */
    private IBmObject getObjectByUuid(final IBmPlatformTransaction tx, final IBmNamespace ns, final UUID uuid)
    {
        // Only the first object whose MdObject UUID attribute equals the given UUID is returned;
        // any others are ignored.
        Iterator<IBmObject> itObject = tx.getObjectsByAttributeValue(ns, MdClassPackage.Literals.MD_OBJECT__UUID,
                uuid);

        if (itObject.hasNext())
            return itObject.next();

        return null;
    }
}
