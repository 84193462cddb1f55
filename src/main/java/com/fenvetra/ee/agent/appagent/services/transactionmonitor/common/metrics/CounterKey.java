/*
 * Keys an aggregator by counter type, optional name and a long scope, and builds the metric
 * definition that the key stands for.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricScope;

/**
 * Key of a counter of one named item (a transaction, a diagnostic source) within one scope.
 * Equal keys share one aggregator.
 */
public class CounterKey implements MetricScope {
    private final BTPerformanceCounterType counterType;
    private final String name;
    private final long scope;

    public CounterKey(BTPerformanceCounterType counterType, String name, long scope) {
        this.counterType = counterType;
        this.name = name;
        this.scope = scope;
    }

    @Override
    public MetricDefinition createMetric() {
        // A name goes before the type: name "Orders" with CALLS_PER_MIN gives
        // "Orders|CALLS_PER_MIN", and a null name, as from CounterDefinition.createComponentScope,
        // gives "CALLS_PER_MIN". Scope is left out, so keys differing only in scope get one metric
        // name.
        String metricName = name == null ? counterType.name() : name + '|' + counterType.name();
        return MetricAggregators.createMetric(metricName, counterType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CounterKey)) {
            return false;
        }
        CounterKey other = (CounterKey) o;
        return counterType == other.counterType && scope == other.scope
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, folding the long scope into an int by
        // xoring its halves. A null counterType throws here.
        return (31 * counterType.hashCode() + (name == null ? 0 : name.hashCode())) * 31 + (int) (scope ^ (scope >>> 32));
    }
}
