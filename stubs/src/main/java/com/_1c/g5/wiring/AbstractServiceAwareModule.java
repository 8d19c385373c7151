// Stand-in for the IDE's module that binds types to OSGi services (the IDE cannot be had here).
package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * A Guice module whose bindings look their instances up in the plug-in bundle's service registry.
 */
public abstract class AbstractServiceAwareModule
    implements Module
{
    private final Plugin plugin;

    private Binder binder;

    /**
     * @param plugin the plug-in whose bundle context holds the services, cannot be {@code null}
     */
    protected AbstractServiceAwareModule(Plugin plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public final void configure(Binder binder)
    {
        this.binder = binder;
        doConfigure();
    }

    protected abstract void doConfigure();

    protected <T> ServiceBinding<T> bind(Class<T> type)
    {
        return new ServiceBinding<>(type);
    }

    /**
     * The binding of one type, finished by {@link #toService()}.
     */
    protected final class ServiceBinding<T>
    {
        private final Class<T> type;

        private ServiceBinding(Class<T> type)
        {
            this.type = type;
        }

        /**
         * Binds the type to the service registered under it, looked up when an instance is needed.
         */
        public void toService()
        {
            binder.bind(type).toProvider((Provider<T>)() -> {
                BundleContext context = plugin.getBundle().getBundleContext();
                ServiceReference<T> reference = context.getServiceReference(type);
                return reference == null ? null : context.getService(reference);
            });
        }
    }
}
