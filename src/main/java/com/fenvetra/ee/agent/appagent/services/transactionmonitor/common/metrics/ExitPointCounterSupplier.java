package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/**
 * The optional counters of one exit point, made when an {@link ExitCall} first needs them: its heap
 * allocations (as its {@link AggregatorFactory}) and its socket counters (as its {@link CounterRegistrar}).
 * A subclass knows the key of the exit point's counter of each type.
 */
abstract class ExitPointCounterSupplier implements AggregatorFactory, CounterRegistrar {

    /** The aggregator of the exit point's counter of the given type, registered on first use. */
    protected abstract MetricAggregator counter(BTPerformanceCounterType counterType);

    @Override
    public MetricAggregator create() {
        return counter(BTPerformanceCounterType.HEAP_ALLOCATIONS);
    }

    @Override
    public void registerCounters(ExitCall exitCall) {
        exitCall.setSocketCounters(counter(BTPerformanceCounterType.SOCKET_READ_COUNT),
                counter(BTPerformanceCounterType.SOCKET_READ_TIME),
                counter(BTPerformanceCounterType.SOCKET_READ_BYTES),
                counter(BTPerformanceCounterType.SOCKET_WRITE_COUNT),
                counter(BTPerformanceCounterType.SOCKET_WRITE_TIME),
                counter(BTPerformanceCounterType.SOCKET_WRITE_BYTES));
    }
}
