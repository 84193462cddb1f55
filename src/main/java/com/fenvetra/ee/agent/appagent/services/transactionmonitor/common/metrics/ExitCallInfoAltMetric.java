/*
 * Supplies one exit point's optional counters, keyed by its call information and operation name,
 * through the heap and socket hooks of the base class. Every counter type is asked of the owner's
 * getOrCreateAggregation as a label key, with the remote flag kept from construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/** Registers the socket counters of an exit point of {@link ExitCallMetrics} known by its call information. */
public class ExitCallInfoAltMetric extends ExitPointCounterSupplier {
    private final ExitCallMetrics owner;
    private final TransactionExitPointType exitPointType;
    private final ExitCallInfo exitCallInfo;
    private final String operationName;
    private final boolean remote;

    public ExitCallInfoAltMetric(ExitCallMetrics owner, TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo,
            String operationName, boolean remote) {
        this.owner = owner;
        this.exitPointType = exitPointType;
        this.exitCallInfo = exitCallInfo;
        this.operationName = operationName;
        this.remote = remote;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        // The business transaction id is read from the agent context when the counter is first
        // needed, and no caller chain is passed.
        return owner.getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(), counterType, null,
                exitPointType, exitCallInfo, operationName, true, remote));
    }
}
