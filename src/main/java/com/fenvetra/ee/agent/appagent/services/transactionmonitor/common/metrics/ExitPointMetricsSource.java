package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Makes the heap allocation aggregator of one exit point (type and name) of the cache when the exit call
 * first needs it (see {@link ExitCall#getHeapMetric()}).
 */
public class ExitPointMetricsSource implements AggregatorFactory {
    private final ExitPointMetricsCache cache;
    private final TransactionExitPointType type;
    private final String name;

    public ExitPointMetricsSource(ExitPointMetricsCache cache, TransactionExitPointType type, String name) {
        this.cache = cache;
        this.type = type;
        this.name = name;
    }

    @Override
    public MetricAggregator create() throws Exception {
        return cache.getAggregator(new ExitCallMetric(type, name, BTPerformanceCounterType.HEAP_ALLOCATIONS));
    }
}
