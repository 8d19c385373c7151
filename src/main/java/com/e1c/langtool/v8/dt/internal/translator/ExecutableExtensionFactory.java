/*
 * Lets extension declarations create their objects through this plugin's Guice injector, with
 * CorePlugin's default instance supplying both the bundle and the injector, so that instance must
 * be available whenever an extension is created.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

/**
 * ExecutableExtensionFactory
 * <p>
 * Instantiates extension objects using the plugin's injector.
 */
public class ExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory
{
    @Override
    protected Bundle getBundle()
    {
        return CorePlugin.getDefault().getBundle();
    }

    @Override
    protected Injector getInjector()
    {
        return CorePlugin.getDefault().getInjector();
    }
}
