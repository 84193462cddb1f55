/*
 * Makes the Dagger factory that builds the kernel's AgentContext4 from five providers.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxTransientOperationsHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTDiscoveryManager;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's {@link AgentContext4}. */
final class AgentContext4Factory {
    /**
     * Holds no state; the class only offers the static create.
     */
    private AgentContext4Factory() {
    }

    /**
     * No provider is called here; the lambda only keeps them, so their values are read later, at
     * each get().
     */
    static Factory<AgentContext4> create(Provider<AgentConfiguration2> configuration, Provider<MetricsManager> metricsManager,
            Provider<? extends JmxTransientOperationsHandler> jmxService, Provider<IConfigurationChannel> channel,
            Provider<? extends TransientBTDiscoveryManager> discoveryHandler) {
        // Each get() asks all five providers in argument order and builds a new AgentContext4;
        // whether it is shared depends on the providers or the caller.
        return () -> new AgentContext4(configuration.get(), metricsManager.get(), jmxService.get(), channel.get(),
                discoveryHandler.get());
    }
}
