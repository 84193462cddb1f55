package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/**
 * Creates an exit call's optional aggregator when it is first needed (see {@link ExitCall#getHeapMetric()}).
 */
public interface AggregatorFactory {
    MetricAggregator create() throws Exception;
}
