/*
 * Supplies the counters of one exit point. For each counter type it builds an ExitPointMetric from
 * the current transaction id, the fixed caller chain entries, the exit point type, both names and
 * the detail flag, and has the owning BaseExitCallMetrics get or create the matching aggregation.
 * The fields never change after construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

/** The optional counters of an exit point of the exit call cache known by its clean name. */
public class transactionMetricsListener extends ExitPointCounterSupplier {
    private final BaseExitCallMetrics owner;
    private final List<CallerChainEntry> exitPoints;
    private final TransactionExitPointType exitPointType;
    private final String name;
    private final String cleanName;
    private final boolean detailed;

    /**
     * Caller chain entries come second and the name fourth, an order that differs from
     * metricsFactory's constructor.
     */
    public transactionMetricsListener(BaseExitCallMetrics owner, List<CallerChainEntry> exitPoints, TransactionExitPointType exitPointType,
            String name, String cleanName, boolean detailed) {
        this.owner = owner;
        this.exitPoints = exitPoints;
        this.exitPointType = exitPointType;
        this.name = name;
        this.cleanName = cleanName;
        this.detailed = detailed;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // The transaction id is read anew on each call, so one instance yields aggregators keyed
        // to whichever transaction AgentContext reports as current.
        return owner.getOrCreateAggregation(new ExitPointMetric(AgentContext.currentBtId(), counterType, exitPoints,
                exitPointType, name, cleanName, detailed));
    }
}
