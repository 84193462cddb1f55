package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregatorRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricCollector;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * The registry the monitoring code registers its metrics with: a metric definition yields the aggregator
 * that collects its observations. The aggregators live in the collector whose values are uploaded.
 */
public class MetricRegistry implements MetricCollector, MetricReporter, AggregatorRegistry {
    private final String name;
    private final MetricCollector collector;

    public MetricRegistry(MetricCollector collector) {
        this("metrics", collector);
    }

    public MetricRegistry(String name, MetricCollector collector) {
        this.name = name;
        this.collector = collector;
    }

    public String getName() {
        return name;
    }

    /** Returns the aggregator of the definition, creating and registering it on first use. */
    public MetricAggregator register(MetricDefinition definition) {
        return collector.resolve(definition);
    }

    public MetricAggregator registerAggregator(MetricDefinition definition) {
        return collector.resolve(definition);
    }

    public MetricAggregator registerMetric(MetricDefinition definition) {
        return collector.resolve(definition);
    }

    public MetricAggregator getOrCreate(MetricDefinition definition) {
        return collector.resolve(definition);
    }

    /** A handle of the registered metric of the definition. */
    public Metric getMetric(MetricDefinition definition) {
        return new Metric(collector.resolve(definition));
    }

    public MetricAggregator register(MetricDefinition definition, MetricAggregator aggregator) {
        return collector.registerAggregate(definition, aggregator);
    }

    public MetricAggregator registerAggregator(MetricDefinition definition, MetricAggregator aggregator) {
        return collector.registerAggregate(definition, aggregator);
    }

    /** A new aggregator of the definition's type that is not registered under any name. */
    public MetricAggregator createAggregator(MetricDefinition definition) {
        return collector.newAggregate(definition.getAggregatorType());
    }

    public MetricAggregator createAggregator(MetricAggregatorType type) {
        return collector.newAggregate(type);
    }

    /** The registered aggregator of the definition, or null when there is none. */
    public MetricAggregator getAggregator(MetricDefinition definition) {
        try {
            return collector.requireAggregate(definition);
        } catch (MetricNotFoundException e) {
            return null;
        }
    }

    @Override
    public MetricAggregator findAggregator(MetricDefinition definition) {
        return getAggregator(definition);
    }

    /** Puts the metric of a failed registration back so that it is registered again with the next upload. */
    public void addPendingMetric(MetricDefinition definition) {
        MetricAggregator aggregator = collector.unregisterAggregate(definition);
        if (aggregator != null) {
            collector.registerAggregate(definition, aggregator);
        }
    }

    public void unregisterAggregator(MetricAggregator aggregator) {
        collector.discardAggregate(aggregator);
    }

    public void reset() {
        collector.clearAll();
    }

    public MetricAggregator addAggregate(MetricDefinition definition, MetricAggregator aggregator) {
        return collector.addAggregate(definition, aggregator);
    }

    public MetricMerger collectMetrics(int logMask, Logger2 logger) {
        return collector.collectMetrics(logMask, logger);
    }

    public MetricAggregator newAggregate(MetricAggregatorType type) {
        return collector.newAggregate(type);
    }

    public MetricAggregator registerAggregate(MetricDefinition definition, MetricAggregator aggregator) {
        return collector.registerAggregate(definition, aggregator);
    }

    public MetricAggregator requireAggregate(MetricDefinition definition) throws MetricNotFoundException {
        return collector.requireAggregate(definition);
    }

    public MetricAggregator resolve(MetricDefinition definition) {
        return collector.resolve(definition);
    }

    public MetricAggregator resolveWith(MetricDefinition definition, MetricDefinition[] affiliated) {
        return collector.resolveWith(definition, affiliated);
    }

    public MetricAggregator unregisterAggregate(MetricDefinition definition) {
        return collector.unregisterAggregate(definition);
    }

    public void clearAll() {
        collector.clearAll();
    }

    public void discardAggregate(MetricAggregator aggregator) {
        collector.discardAggregate(aggregator);
    }

    public MetricDefinition[] getAllFilters() {
        return collector.getAllFilters();
    }

    public void removeAggregate(MetricDefinition definition) {
        collector.removeAggregate(definition);
    }

    public void unregister(MetricDefinition definition) {
        collector.unregister(definition);
    }

    /**
     * The aggregator of the definition, registered together with the metric of the scope (for example the
     * component's counter), so that the values recorded are reported under both.
     */
    public MetricAggregator registerScopedAggregator(MetricDefinition definition, MetricScope scope) {
        return collector.resolveWith(definition, new MetricDefinition[]{scope.createMetric()});
    }

    /** Drops the metric of the definition, so that a new aggregator is made when it is next used. */
    public void flushMetric(MetricDefinition definition) {
        collector.unregister(definition);
    }

    /** The aggregator of the definition, registered so that its values are reported. */
    public MetricAggregator createMetricAggregator(MetricDefinition definition) {
        return register(definition);
    }
}
