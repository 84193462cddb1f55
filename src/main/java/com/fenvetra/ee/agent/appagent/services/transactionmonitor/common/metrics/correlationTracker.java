package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/**
 * Describes the metric of one counter of a business transaction (or of all of them when the name is null).
 * The performance metrics of transactions and exit points extend it and keep their own keys.
 */
public class correlationTracker {
    private String transactionName;
    private BTPerformanceCounterType counterType;
    private boolean recyclable;

    protected correlationTracker() {
    }

    public correlationTracker(Object context, String transactionName, BTPerformanceCounterType counterType) {
        this.transactionName = transactionName;
        this.counterType = counterType;
    }

    public MetricDefinition getMetricName() {
        return new CounterKey(getCounterType(), transactionName, 0L).createMetric();
    }

    public BTPerformanceCounterType getCounterType() {
        return counterType;
    }

    /** Set when an equal descriptor is already cached, so this one may be dropped after the lookup. */
    public void markRecyclable(boolean recyclable) {
        setRecyclable(recyclable);
    }

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    /** Gives the descriptor back for reuse; plain descriptors are not pooled. */
    public void recycle() {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof correlationTracker)) {
            return false;
        }
        correlationTracker other = (correlationTracker) o;
        return counterType == other.counterType
                && (transactionName == null ? other.transactionName == null : transactionName.equals(other.transactionName));
    }

    @Override
    public int hashCode() {
        return 31 * (counterType == null ? 0 : counterType.hashCode()) + (transactionName == null ? 0 : transactionName.hashCode());
    }
}
