/*
 * Loads name-provider delegates once from the plugin's namedEObjectNameProvider extension point
 * and keeps them sorted by their numeric order. For a given EClass it returns the delegates that
 * support it, re-sorted so explicit "order before" constraints take precedence over numeric order.
 * Loading is lazy and uses double-checked locking on a volatile field, and the loaded list cannot
 * be modified. DelegatingNamedEObjectNameProvider consumes the per-class lists.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProviderDelegate;
import com.google.inject.Singleton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;

/**
 * Delegate registry
 */
@Singleton
public class NamedEObjectNameProviderDelegateRegistry
{
    private static final String EXTENSION_POINT_ID = "namedEObjectNameProvider"; //$NON-NLS-1$
    private static final String DELEGATE_CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

    /**
     * Null until the first getDelegates() call; volatile so that other threads see the fully built
     * list once it is assigned.
     */
    private volatile Collection<INamedEObjectNameProviderDelegate> delegates;

    public Collection<INamedEObjectNameProviderDelegate> getDelegates(EClass eClass)
    {
        List<INamedEObjectNameProviderDelegate> result = new ArrayList<>();
        for (INamedEObjectNameProviderDelegate delegate : getDelegates())
        {
            for (EClass supportedClass : delegate.getSupportEClass())
            {
                // isSuperTypeOf is also true for the class itself, so a delegate supporting
                // exactly eClass matches; the break adds a delegate only once even when several of
                // its supported classes match.
                if (supportedClass.isSuperTypeOf(eClass))
                {
                    result.add(delegate);
                    break;
                }
            }
        }
        // Sorting with compareDelegates places explicit constraints first; each call returns a new
        // list.
        if (result.size() > 1)
        {
            Collections.sort(result, this::compareDelegates);

        }
        return result;
    }

    public Collection<INamedEObjectNameProviderDelegate> getDelegates()
    {
        // The unlocked check is the fast path after loading, and the second check inside the lock
        // stops two threads from both loading.
        if (delegates == null)
        {
            synchronized (this)
            {
                if (this.delegates == null)
                {
                    this.delegates = loadDelegates();
                }
            }
        }

        return this.delegates;
    }

    private List<INamedEObjectNameProviderDelegate> loadDelegates()
    {
        List<INamedEObjectNameProviderDelegate> delegatesList = new ArrayList<>();
        final IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        // Extensions are looked up under CorePlugin.PLUGIN_ID, so contributions must target that
        // namespace.
        IConfigurationElement[] config = extensionRegistry.getConfigurationElementsFor(CorePlugin.PLUGIN_ID,
                EXTENSION_POINT_ID);

        for (int i = 0; i < config.length; i++)
        {
            IConfigurationElement configElement = config[i];
            // A failure to create one delegate is logged and that element is skipped, while the
            // remaining elements are still loaded.
            try
            {
                final INamedEObjectNameProviderDelegate delegate =
                        (INamedEObjectNameProviderDelegate) configElement
                                .createExecutableExtension(DELEGATE_CLASS_ATTRIBUTE);

                delegatesList.add(delegate);
                 // A supported class must not be a super type of any class this delegate is ordered before
                 // A conflict is only logged and the delegate stays registered. For example, a
                 // delegate that supports X and is ordered before a subclass of X is reported.
                 for (EClass eClass : delegate.orderBeforeEClass())
                {
                     // findAny reports a single conflicting supported class even when several are
                     // super types of eClass.
                     Optional<EClass> superClass = delegate.getSupportEClass().stream().filter(sclass -> sclass.isSuperTypeOf(eClass)).findAny();
                     if (superClass.isPresent())
                    {
                        String message = MessageFormat.format("Class \"{0}\" has order error:  supported class \"{1}\" is super type of before class \"{2}\"", //$NON-NLS-1$
                        delegate.getClass().getName(),
                        superClass.get().getName(),
                        eClass.getName());

                        CorePlugin.log(CorePlugin.createErrorStatus(message, null));
                    }
                }
            }
            catch (CoreException e)
            {
                CorePlugin.logError(e);
            }
        }
        // Ascending by order(): delegates with orders 20 and 10 end up as 10, 20.
        Collections.sort(delegatesList, (o1, o2) -> o1.order() - o2.order() );
        return List.copyOf(delegatesList);
    }

    /**
     * Explicit constraints are checked in both directions, then numeric order, then hash codes.
     * The hash code step keeps distinct delegates with equal order from comparing as equal.
     * Example: with orders 5 and 3 and no constraints, the result is 2, so the delegate with order
     * 3 comes first.
     */
    private int compareDelegates(INamedEObjectNameProviderDelegate o1, INamedEObjectNameProviderDelegate o2)
    {
        if (isOrderedBefore(o1, o2))
        {
            return -1;
        }
        if (isOrderedBefore(o2, o1))
        {
            return 1;
        }
        int result = o1.order() - o2.order();
        if (result == 0)
        {
            result = o1.hashCode() - o2.hashCode();
        }
        return result;
    }

    /**
     * Whether the first delegate must go before the second: the second supports one of the classes the first is
     * ordered before, or a super type of it.
     */
    private static boolean isOrderedBefore(INamedEObjectNameProviderDelegate first,
            INamedEObjectNameProviderDelegate second)
    {
        // Example: if first is ordered before class Y and second supports X, a super type of Y,
        // then first goes ahead of second.
        for (EClass eClass : first.orderBeforeEClass())
        {
            if (second.getSupportEClass().stream().anyMatch(support -> eClass == support
                    || support.isSuperTypeOf(eClass)))
            {
                return true;
            }
        }
        return false;
    }
}
