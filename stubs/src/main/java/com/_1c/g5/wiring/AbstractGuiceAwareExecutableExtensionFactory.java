// Stand-in for the IDE's Guice-aware executable extension factory (the IDE cannot be had here).
package com._1c.g5.wiring;

import com.google.inject.Injector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Creates the class named after the colon of a {@code Factory:Class} contribution through a Guice injector.
 */
public abstract class AbstractGuiceAwareExecutableExtensionFactory
    implements IExecutableExtension, IExecutableExtensionFactory
{
    private String className;

    /**
     * Remembers the class name that the contribution gives after the colon.
     */
    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
    {
        this.className = (String)data;
    }

    /**
     * Loads the named class through {@link #getBundle()} and gets an instance of it from {@link #getInjector()}.
     */
    @Override
    public Object create() throws CoreException
    {
        try
        {
            return getInjector().getInstance(getBundle().loadClass(className));
        }
        catch (ClassNotFoundException e)
        {
            throw new CoreException(new Status(IStatus.ERROR, getBundle().getSymbolicName(), e.getMessage(), e));
        }
    }

    protected abstract Bundle getBundle();

    protected abstract Injector getInjector();
}
