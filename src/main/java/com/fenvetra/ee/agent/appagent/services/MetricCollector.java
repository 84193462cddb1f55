/*
 * Base of a streamed metric: it holds the metric's name, id, aggregator and time rollup type,
 * while each subclass decides how updates are kept and what getMetricValue returns. Collect only
 * calls getMetricValue, so whether a collection resets the kept state is up to each subclass.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * One metric streamed by the metric stream service: takes values as they come and gives
 * the value to send at each collection.
 */
abstract class MetricCollector {
    final String name;
    private final Long metricId;
    final MetricAggregator aggregator;
    private final MetricTimeRollupType type;

    MetricCollector(String metricName, Long metricId, MetricAggregator aggregator, MetricTimeRollupType type) {
        this.name = metricName;
        this.metricId = metricId;
        this.aggregator = aggregator;
        this.type = type;
    }

    /**
     * Implementations may return null, meaning there is no value to send for this collection.
     */
    public abstract RawMetricValue getMetricValue(Logger2 logger);

    public abstract void update(long value);

    public RawMetricValue collect(Logger2 logger) {
        return getMetricValue(logger);
    }

    public String getMetricName() {
        return name;
    }

    public Long getMetricId() {
        return metricId;
    }

    public MetricTimeRollupType getType() {
        return type;
    }
}
