/*
 * Supplies the optional counters of a named exit point reached along a given caller chain, both
 * the heap counter and the socket counters, through the base class. Each counter type is looked up
 * through the owner as a label key. The key holds the current transaction id, the chain, the exit
 * point type and name, the external-call flag and the operation name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

/** The optional counters of a named exit point of {@link ExitCallMetrics}, keyed like its other counters. */
public class ExitCallLazyMetric extends ExitPointCounterSupplier {
    private final ExitCallMetrics owner;
    private final List<CallerChainEntry> parentChain;
    private final TransactionExitPointType exitPointType;
    private final String exitPointName;
    private final boolean externalCall;
    private final String operationName;

    public ExitCallLazyMetric(ExitCallMetrics owner, List<CallerChainEntry> parentChain, TransactionExitPointType exitPointType,
            String exitPointName, boolean externalCall, String operationName) {
        this.owner = owner;
        this.parentChain = parentChain;
        this.exitPointType = exitPointType;
        this.exitPointName = exitPointName;
        this.externalCall = externalCall;
        this.operationName = operationName;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // The transaction id is taken from the agent context at each lookup rather than stored
        // with the supplier.
        return owner.getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(), counterType, parentChain,
                exitPointType, exitPointName, externalCall, operationName, true));
    }
}
