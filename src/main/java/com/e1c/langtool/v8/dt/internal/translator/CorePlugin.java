package com.e1c.langtool.v8.dt.internal.translator;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: holds the running instance and its Guice injector.
 */
public class CorePlugin
    extends Plugin
{
    /**
     * The plug-in's id.
     */
    public static final String PLUGIN_ID = "com.e1c.langtool.v8.dt.translator"; //$NON-NLS-1$

    /**
     * Set in start and cleared in stop, so it is null whenever the bundle is not active.
     */
    private static CorePlugin plugin;

    private Injector injector;

    /**
     * @return the running instance, or {@code null} when the plug-in is not started
     */
    public static CorePlugin getDefault()
    {
        return plugin;
    }

    /**
     * Writes the status to the plug-in's log.
     */
    public static void log(IStatus status)
    {
        plugin.getLog().log(status);
    }

    /**
     * Writes the error to the plug-in's log.
     */
    public static void logError(Throwable throwable)
    {
        log(createErrorStatus(throwable.getMessage(), throwable));
    }

    /**
     * @return an error status of the plug-in
     */
    public static IStatus createErrorStatus(String message, Throwable throwable)
    {
        return new Status(IStatus.ERROR, PLUGIN_ID, 0, message, throwable);
    }

    /**
     * @return a warning status of the plug-in
     */
    public static IStatus createWarningStatus(String message)
    {
        return new Status(IStatus.WARNING, PLUGIN_ID, 0, message, null);
    }

    @Override
    public void start(BundleContext bundleContext) throws Exception
    {
        super.start(bundleContext);
        // Assigned only after super.start returns, so getDefault stays null if the platform start
        // throws.
        plugin = this;
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception
    {
        plugin = null;
        // Dropping the injector makes the next start build a new one, rather than reusing
        // singletons from the stopped run.
        injector = null;
        super.stop(bundleContext);
    }

    /**
     * @return the injector of the plug-in's services and of the services it takes from the platform, made on the
     *         first call
     */
    public synchronized Injector getInjector()
    {
        // The method is synchronized, so concurrent first calls create only one injector.
        if (injector == null)
        {
            injector = Guice.createInjector(new ServiceModule(), new ExternalDependenciesModule(this));
        }
        return injector;
    }
}
