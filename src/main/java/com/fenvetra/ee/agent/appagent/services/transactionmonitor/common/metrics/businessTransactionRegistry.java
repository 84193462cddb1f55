package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Describes the metric of one counter of an exit point of a business transaction (or of all of them
 * when the transaction is null): the exit point type and up to three names (for example the count
 * key, the exit point name and the operation). Equal descriptors share one aggregator.
 */
public class businessTransactionRegistry extends correlationTracker {
    private final String transactionId;
    private final TransactionExitPointType exitPointType;
    private final String first;
    private final String second;
    private final String third;
    private final boolean asyncRequest;

    public businessTransactionRegistry(Object context, String transactionId, BTPerformanceCounterType counterType,
            TransactionExitPointType exitPointType, String first, String second, String third, boolean asyncRequest) {
        super(context, transactionId, counterType);
        this.transactionId = transactionId;
        this.exitPointType = exitPointType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.asyncRequest = asyncRequest;
    }

    public businessTransactionRegistry(Object context, String transactionId, BTPerformanceCounterType counterType,
            TransactionExitPointType exitPointType, String first, String second, boolean asyncRequest) {
        this(context, transactionId, counterType, exitPointType, first, second, null, asyncRequest);
    }

    /** The metric path: the transaction, the exit point type and the names, those given, joined by '|'. */
    @Override
    public MetricDefinition getMetricName() {
        StringBuilder path = new StringBuilder();
        append(path, transactionId);
        append(path, exitPointType == null ? null : exitPointType.name());
        append(path, first);
        append(path, second);
        append(path, third);
        return new CounterKey(getCounterType(), path.length() == 0 ? null : path.toString(), 0L).createMetric();
    }

    private static void append(StringBuilder path, String part) {
        if (part != null) {
            if (path.length() > 0) {
                path.append('|');
            }
            path.append(part);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof businessTransactionRegistry) || !super.equals(o)) {
            return false;
        }
        businessTransactionRegistry other = (businessTransactionRegistry) o;
        return exitPointType == other.exitPointType && asyncRequest == other.asyncRequest
                && same(first, other.first) && same(second, other.second) && same(third, other.third);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 31 * hash + (exitPointType == null ? 0 : exitPointType.hashCode());
        hash = 31 * hash + (first == null ? 0 : first.hashCode());
        hash = 31 * hash + (second == null ? 0 : second.hashCode());
        hash = 31 * hash + (third == null ? 0 : third.hashCode());
        return 31 * hash + (asyncRequest ? 1 : 0);
    }
}
