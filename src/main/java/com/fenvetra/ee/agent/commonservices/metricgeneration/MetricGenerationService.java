package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationEventListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.DefaultAggregateRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricLookupException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricNotFoundException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * The metric service of the application agent: the {@link MetricManager} over a registry of its own,
 * whose aggregates are collected every interval and handed to the metric source (the controller
 * connection). It follows the service properties of the agent (enabling the agent and its events).
 */
public class MetricGenerationService extends MetricManager
        implements ServicePropertyListener, com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricManager {
    /** The most metrics the registry takes before it reports that the limit is reached. */
    static final int METRIC_REGISTRATION_LIMIT = 5000;

    public MetricGenerationService(int bufferSize, int rollupCount, int intervalMillis, LoggerAdapter logger,
            SkewHandler clock, MetricGenerator metricSender, AggregationEventListener aggregationListener,
            boolean agentEnabled, AgentConfiguration2 agentConfiguration) {
        super(0, bufferSize, intervalMillis, logger, clock, AgentType.APP_AGENT,
                createRegistry(logger, aggregationListener), agentEnabled, agentConfiguration);
        setMetricSource(metricSender);
    }

    private static MetricRegistry createRegistry(LoggerAdapter logger, AggregationEventListener aggregationListener) {
        DefaultAggregateRegistry aggregates =
                new DefaultAggregateRegistry(logger, aggregationListener.getEventBuffer(), METRIC_REGISTRATION_LIMIT);
        // the aggregates are reset when the connection to the controller comes back
        aggregationListener.addListener(aggregates);
        return new MetricRegistry(aggregates);
    }

    /** The registry the services register their metrics with. */
    public MetricRegistry getRegistry() {
        return getAggregator();
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        updateConfig(propertyName, propertyValue);
    }

    @Override
    public MetricAggregator getAggregator(MetricDefinition definition) throws MetricLookupException {
        try {
            return getAggregator().requireAggregate(definition);
        } catch (MetricNotFoundException e) {
            throw new MetricLookupException(e);
        }
    }

    /**
     * The aggregators of this service are registered under their definitions when the registry hands them
     * out, so an aggregator handed back here has nothing more to register.
     */
    @Override
    public void register(MetricAggregator aggregator) {
    }
}
