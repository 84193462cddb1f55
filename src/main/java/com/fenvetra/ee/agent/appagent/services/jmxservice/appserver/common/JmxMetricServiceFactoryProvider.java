/*
 * Builds JmxMetricServiceFactory instances from seven javax.inject providers, one per constructor
 * argument, in the Dagger Factory style. The constructor stores the providers, and the null
 * assertions run only when the JVM has assertions enabled. get asks every provider for a value on
 * each call and passes the values positionally, so the order must match the
 * JmxMetricServiceFactory constructor. Any singleton behaviour comes from the scoping that wraps
 * this factory, not from this class. The static create method is a convenience that returns a new
 * provider over the same seven arguments.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.ResourceRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxCollector;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JmxMetricServiceFactoryProvider implements Factory<JmxMetricServiceFactory> {

    private final Provider<AgentConfiguration2> configurationProvider;
    private final Provider<MetricsManager> agentProvider;
    private final Provider<ResourceRegistry> registryProvider;
    private final Provider<AppServerJmxCollector> collectorProvider;
    private final Provider<AppServerContext> ruleStoreProvider;
    private final Provider<IConfigurationChannel> channelProvider;
    private final Provider<JmxConfig> jmxConfigProvider;

    public JmxMetricServiceFactoryProvider(
            Provider<AgentConfiguration2> configurationProvider,
            Provider<MetricsManager> agentProvider,
            Provider<ResourceRegistry> registryProvider,
            Provider<AppServerJmxCollector> collectorProvider,
            Provider<AppServerContext> ruleStoreProvider,
            Provider<IConfigurationChannel> channelProvider,
            Provider<JmxConfig> jmxConfigProvider) {
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert agentProvider != null;
        this.agentProvider = agentProvider;
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert collectorProvider != null;
        this.collectorProvider = collectorProvider;
        assert ruleStoreProvider != null;
        this.ruleStoreProvider = ruleStoreProvider;
        assert channelProvider != null;
        this.channelProvider = channelProvider;
        assert jmxConfigProvider != null;
        this.jmxConfigProvider = jmxConfigProvider;
    }

    @Override
    public JmxMetricServiceFactory get() {
        return new JmxMetricServiceFactory(
                configurationProvider.get(),
                agentProvider.get(),
                registryProvider.get(),
                collectorProvider.get(),
                ruleStoreProvider.get(),
                channelProvider.get(),
                jmxConfigProvider.get());
    }

    /**
     * Returns a new instance of this class typed as Factory, wrapping the given providers.
     */
    public static Factory<JmxMetricServiceFactory> create(
            Provider<AgentConfiguration2> configurationProvider,
            Provider<MetricsManager> agentProvider,
            Provider<ResourceRegistry> registryProvider,
            Provider<AppServerJmxCollector> collectorProvider,
            Provider<AppServerContext> ruleStoreProvider,
            Provider<IConfigurationChannel> channelProvider,
            Provider<JmxConfig> jmxConfigProvider) {
        return new JmxMetricServiceFactoryProvider(configurationProvider, agentProvider, registryProvider, collectorProvider, ruleStoreProvider, channelProvider, jmxConfigProvider);
    }
}
