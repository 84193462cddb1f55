/*
 * Makes the Dagger factory that builds the kernel's MetricsManager from three providers.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link MetricsManager}. */
final class AgentManagerFactory {
    private AgentManagerFactory() {
    }

    /**
     * The providers are only kept here, none is called.
     */
    static Factory<MetricsManager> create(Provider<IConfigManager> configManager, Provider<AgentContext5> agentContext,
                                           Provider<AgentConfiguration2> configuration) {
        // Each get() calls the providers in argument order and builds a new MetricsManager.
        return () -> new MetricsManager(configManager.get(), agentContext.get(), configuration.get());
    }
}
