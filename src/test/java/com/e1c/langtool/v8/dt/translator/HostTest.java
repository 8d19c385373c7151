/*
 * Base of the translator tests: each test gets a fresh host, a DemoWorkspace built on it and the
 * injector of the running CorePlugin, and the host is stopped afterwards.
 */
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.v8.dt.internal.translator.CorePlugin;
import com.google.inject.Injector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import stubs.DemoWorkspace;
import stubs.StubHost;

/**
 * Starts the stand-in host with the demo workspace before each test, and stops it after.
 */
abstract class HostTest
{
    protected StubHost host;

    protected DemoWorkspace workspace;

    protected Injector injector;

    @BeforeEach
    void startHost() throws Exception
    {
        host = StubHost.start();
        workspace = new DemoWorkspace(host);
        // getDefault is read only after the host has started, because it returns null until the
        // plug-in is started.
        injector = CorePlugin.getDefault().getInjector();
    }

    @AfterEach
    void stopHost() throws Exception
    {
        host.stop();
    }

    /**
     * Translation provider for the translated project demoEn, taken from
     * ProjectTranslationProviderCache.
     */
    protected IProjectTranslationProvider provider()
    {
        return injector.getInstance(ProjectTranslationProviderCache.class).get(workspace.demoEn);
    }
}
