/*
 * Produces a Dagger Factory that builds a new AgentContext5 on every get(), from the configuration
 * and channel the two providers give at that moment.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link AgentContext5}. */
final class ConfigurationServiceFactory {
    private ConfigurationServiceFactory() {
    }

    static Factory<AgentContext5> create(Provider<AgentConfiguration2> configuration, Provider<IConfigurationChannel> channel) {
        // The providers are read inside the lambda, not in create, so neither is resolved until
        // get() is called.
        return () -> new AgentContext5(configuration.get(), channel.get());
    }
}
