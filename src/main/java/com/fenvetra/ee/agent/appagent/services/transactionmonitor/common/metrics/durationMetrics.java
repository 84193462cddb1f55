/*
 * Builds, through chained setters, the identity of one exit point of a business transaction and
 * turns each counter type into an aggregator fetched from the shared TransactionMetricsRegistry.
 * The with methods store one part each and return this, so they can be chained; counter then
 * combines the stored parts with the requested counter type into a businessTransactionRegistry
 * descriptor and asks the registry for it. Every part is read at the moment counter runs, so set
 * them all before any counter is requested, or the descriptor is built from whatever values are
 * current.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Built by {@link TransactionMetricsRegistry} for each exit point it keeps: the optional counters of the
 * exit point (its heap allocations, its socket counters), registered in the registry when first needed.
 */
public class durationMetrics extends ExitPointCounterSupplier {
    /**
     * Fixed at construction, and every counter lookup goes to this registry.
     */
    private final TransactionMetricsRegistry registry;
    /**
     * Becomes the first part of the metric path; when null, the path starts with the exit point
     * type.
     */
    private String name;
    private TransactionExitPointType exitPointType;
    private String label;
    private String operation;
    private boolean countErrors;

    public durationMetrics(TransactionMetricsRegistry registry) {
        this.registry = registry;
    }

    public durationMetrics withName(String name) {
        this.name = name;
        return this;
    }

    public durationMetrics withExitPointType(TransactionExitPointType exitPointType) {
        this.exitPointType = exitPointType;
        return this;
    }

    public durationMetrics withLabel(String label) {
        this.label = label;
        return this;
    }

    public durationMetrics withOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public durationMetrics withCountErrors(boolean countErrors) {
        this.countErrors = countErrors;
        return this;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // Label fills the descriptor's first name and operation its second, and the third name is
        // left null. With name "cart", label "db1", operation "select" and no exit point type, the
        // metric path is "cart|db1|select". The descriptor compares counter type, name, exit point
        // type, both names and the flag, so lookups that use it as a key match only descriptors
        // that agree on all of these.
        return registry.getMetric(new businessTransactionRegistry(AgentContext.current(), name, counterType,
                exitPointType, label, operation, countErrors));
    }
}
