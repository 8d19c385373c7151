/*
 * Guice module that binds the translator's service interfaces to their implementations as
 * singletons, so everything built by one injector shares a single ObjectIdentificatorProvider and
 * its lazily loaded extension maps.
 */
package com.e1c.langtool.v8.dt.internal.translator;

import com.e1c.langtool.v8.dt.translator.IComputedNameTranslationService;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

/**
 * General services module
 */
public class ServiceModule
    extends AbstractModule
{

    @Override
    protected void configure()
    {
        bind(V8ObjectIdProvider.class).to(ObjectIdentificatorProvider.class).in(Singleton.class);
        bind(IComputedNameTranslationService.class).to(ComputedNameTranslationService.class).in(Singleton.class);
        bind(INamedEObjectNameProvider.class).to(DelegatingNamedEObjectNameProvider.class).in(Singleton.class);
    }

}
