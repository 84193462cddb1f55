/*
 * Supplies the counters of one exit point of a business transaction, looked up lazily through the
 * heap and socket hooks it inherits. For each counter type it builds a fresh key from the current
 * agent context plus the stored transaction id, counter type, exit point type, name, trace prefix
 * and async flag. The registry then returns its metric for that key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/** Registers the socket counters of an exit point of {@link TransactionMetricsRegistry} when first needed. */
public class ExitCallAggregatorSupplier extends ExitPointCounterSupplier {
    private final TransactionMetricsRegistry registry;
    private final String tracePrefix;
    private final String transactionId;
    private final TransactionExitPointType exitPointType;
    private final String name;
    private final boolean asyncRequest;

    public ExitCallAggregatorSupplier(TransactionMetricsRegistry registry, TransactionMetricsRegistry owner, String tracePrefix,
            String transactionId, TransactionExitPointType exitPointType, String name, boolean asyncRequest) {
        this.registry = registry;
        this.tracePrefix = tracePrefix;
        this.transactionId = transactionId;
        this.exitPointType = exitPointType;
        this.name = name;
        this.asyncRequest = asyncRequest;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // AgentContext.current() is read when the counter is first needed, not when the supplier
        // is built.
        return registry.getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId, counterType,
                exitPointType, name, tracePrefix, asyncRequest));
    }
}
