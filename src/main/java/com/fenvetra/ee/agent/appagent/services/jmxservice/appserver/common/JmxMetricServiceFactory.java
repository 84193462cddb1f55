/*
 * Holds the shared dependencies of JmxMetricService as an injectable singleton and builds a
 * service from them plus a per-call property map. Each created service registers its own observer
 * and schedules its own tasks in its constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.ResourceRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxCollector;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JmxMetricServiceFactory {

    private final AgentConfiguration2 configuration;
    private final MetricsManager agent;
    private final ResourceRegistry resourceRegistry;
    private final AppServerJmxCollector collector;
    private final AppServerContext ruleStore;
    private final IConfigurationChannel configChannel;
    private final JmxConfig jmxConfig;

    @Inject
    public JmxMetricServiceFactory(AgentConfiguration2 configuration, MetricsManager agent, ResourceRegistry resourceRegistry, AppServerJmxCollector collector, AppServerContext ruleStore, IConfigurationChannel configChannel, JmxConfig jmxConfig) {
        this.configuration = configuration;
        this.agent = agent;
        this.resourceRegistry = resourceRegistry;
        this.collector = collector;
        this.ruleStore = ruleStore;
        this.configChannel = configChannel;
        this.jmxConfig = jmxConfig;
    }

    /**
     * Each call returns a new service. Calling it twice gives two services that both poll and log,
     * all sharing the same rule store and collector.
     */
    public JmxMetricService create(Map<String, String> props) {
        return new JmxMetricService(configuration, agent, props, resourceRegistry, collector, ruleStore, configChannel, jmxConfig);
    }

}
