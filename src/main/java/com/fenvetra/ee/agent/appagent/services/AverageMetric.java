/*
 * Streamed metric rolled up as an average: each update is handed to a sample holder, and each
 * collection asks that holder for its summary.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * A streamed metric reported as the average of the samples taken since the last collection.
 */
class AverageMetric extends MetricCollector {
    /**
     * Given this metric when built; every update and summary of this class goes through it.
     */
    private final RawSampleCollector samples = new RawSampleCollector(this);

    AverageMetric(String metricName, Long metricId, MetricAggregator aggregator) {
        super(metricName, metricId, aggregator, MetricTimeRollupType.AVERAGE);
    }

    @Override
    public RawMetricValue getMetricValue(Logger2 logger) {
        return samples.summarize(logger);
    }

    @Override
    public void update(long value) {
        samples.addSample(value);
    }
}
