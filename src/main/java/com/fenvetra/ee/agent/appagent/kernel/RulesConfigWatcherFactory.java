/*
 * A Dagger Factory that builds a new RulesConfigWatcher on every get call, taking an engine, a
 * config manager and a home resolver from three providers. The providers are stored at
 * construction and resolved only inside get. Construction may also increment the shared
 * flowCounter, which RulesConfigWatcher reads when applying rules.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.resolver.AgentHomeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesConfigWatcherFactory
    implements
        Factory<RulesConfigWatcher> {

    @Override
    public RulesConfigWatcher get() {
        // Each call resolves the providers in order (engine, config manager, resolver) and returns
        // a new instance.
        return new RulesConfigWatcher(
        this.sessionProvider.get(),
        this.configProvider.get(),
        this.resolverProvider.get());
    }

    private final Provider<? extends BciEngine> sessionProvider;
    private final Provider<IConfigManager> configProvider;
    private final Provider<AgentHomeResolver> resolverProvider;

    public RulesConfigWatcherFactory(
            Provider<? extends BciEngine> sessionProvider,
            Provider<IConfigManager> configProvider,
            Provider<AgentHomeResolver> resolverProvider) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        // These checks only run when assertions are enabled. Otherwise a null provider is stored
        // and fails later, in get.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert resolverProvider != null;
        this.resolverProvider = resolverProvider;
        // When the shared flowToggle is true, the shared counter goes up by one, for example from
        // 0 to 1. When it is false, the counter is left as it was.
        if (DynamicRulesManager_Factory.flowToggle) {
            flowCounter++;
            DynamicRulesManager_Factory.flowCounter = flowCounter;
        }
    }

    /**
     * Returns a new factory each time it is called, with the same assertions as the constructor.
     */
    public static Factory<RulesConfigWatcher> create(
            Provider<? extends BciEngine> sessionProvider,
            Provider<IConfigManager> configProvider,
            Provider<AgentHomeResolver> resolverProvider) {
        return new RulesConfigWatcherFactory(
                sessionProvider,
                configProvider,
                resolverProvider);
    }
}
