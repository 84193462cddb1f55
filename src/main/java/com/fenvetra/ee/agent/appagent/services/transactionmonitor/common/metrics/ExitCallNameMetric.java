/*
 * Supplies the optional counters of one exit point as exit point keys. Each key holds the current
 * transaction id, caller chain, exit point type, name, call information and detail flag. The base
 * class asks for the heap allocations counter alone and for the six socket counters together. Each
 * request builds its key anew and hands it to the owner's getOrCreateAggregation.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

/** The optional counters of an exit point of the exit call cache known by its call information. */
public class ExitCallNameMetric extends ExitPointCounterSupplier {
    private final BaseExitCallMetrics owner;
    private final List<CallerChainEntry> exitPoints;
    private final TransactionExitPointType exitPointType;
    private final String name;
    private final ExitCallInfo exitCallInfo;
    private final boolean detailed;

    public ExitCallNameMetric(BaseExitCallMetrics owner, List<CallerChainEntry> exitPoints, TransactionExitPointType exitPointType,
            String name, ExitCallInfo exitCallInfo, boolean detailed) {
        this.owner = owner;
        this.exitPoints = exitPoints;
        this.exitPointType = exitPointType;
        this.name = name;
        this.exitCallInfo = exitCallInfo;
        this.detailed = detailed;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // Only the counter type and the current transaction id vary between calls; the constructor
        // fixes the other parts of the key.
        return owner.getOrCreateAggregation(new ExitPointMetric(AgentContext.currentBtId(), counterType, exitPoints,
                exitPointType, name, exitCallInfo, detailed));
    }
}
