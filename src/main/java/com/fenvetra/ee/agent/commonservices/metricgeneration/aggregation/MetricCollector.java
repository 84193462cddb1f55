/*
 * Contract of an aggregator registry keyed by MetricDefinition. Aggregators are added, looked up,
 * resolved or removed per definition and created per MetricAggregatorType. The registered metrics
 * are gathered into a MetricMerger.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricNotFoundException;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * Registry of the aggregators of the agent's metrics, from which the metric values are collected.
 */
public interface MetricCollector {
    MetricAggregator addAggregate(MetricDefinition definition, MetricAggregator aggregator);

    /**
     * Collection takes a logging mask and a logger along with it.
     */
    MetricMerger collectMetrics(int logMask, Logger2 logger);

    MetricAggregator newAggregate(MetricAggregatorType type);

    MetricAggregator registerAggregate(MetricDefinition definition, MetricAggregator aggregator);

    /**
     * The only lookup that declares MetricNotFoundException.
     */
    MetricAggregator requireAggregate(MetricDefinition definition) throws MetricNotFoundException;

    /**
     * Both resolve methods declare the spi MetricGenerationException, not the one in the metrics
     * package. resolveWith also takes the definitions affiliated with the one being resolved.
     */
    MetricAggregator resolve(MetricDefinition definition) throws MetricGenerationException, MetricDefinitionException;

    MetricAggregator resolveWith(MetricDefinition definition, MetricDefinition[] affiliated) throws MetricGenerationException, MetricDefinitionException;

    MetricAggregator unregisterAggregate(MetricDefinition definition);

    void clearAll();

    /**
     * Takes the aggregator itself, unlike the removal methods that are keyed by definition.
     */
    void discardAggregate(MetricAggregator aggregator);

    MetricDefinition[] getAllFilters();

    void removeAggregate(MetricDefinition definition);

    void unregister(MetricDefinition definition);
}
