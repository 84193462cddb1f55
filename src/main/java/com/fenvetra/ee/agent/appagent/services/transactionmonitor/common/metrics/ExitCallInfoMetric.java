/*
 * Supplies one exit point's optional counters in one of two key shapes, fixed by the constructor
 * that ran. The labelled form asks the owner for a label key with the operation name and the
 * remote flag and no caller chain. The other form asks for an exit point key with the caller
 * chain, name, call information and detail flag. Both read the current business transaction id
 * when a counter is first needed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

/**
 * The optional counters of an exit point known by its call information: either a labelled counter of
 * {@link ExitCallMetrics} (by operation), or a counter of the exit call cache (by name and detail).
 */
public class ExitCallInfoMetric extends ExitPointCounterSupplier {
    private final BaseExitCallMetrics owner;
    private final List<CallerChainEntry> exitPoints;
    private final TransactionExitPointType exitPointType;
    private final ExitCallInfo exitCallInfo;
    private final String name;
    /**
     * Holds detailed in the unlabelled form and remote in the labelled form; counter passes it as
     * the last part of either key.
     */
    private final boolean flag;
    /**
     * Chooses the key shape in counter; only a constructor sets it, so one instance always builds
     * the same kind of key.
     */
    private final boolean labelled;

    public ExitCallInfoMetric(BaseExitCallMetrics owner, String name, List<CallerChainEntry> exitPoints,
            TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, boolean detailed) {
        this.owner = owner;
        this.name = name;
        this.exitPoints = exitPoints;
        this.exitPointType = exitPointType;
        this.exitCallInfo = exitCallInfo;
        this.flag = detailed;
        this.labelled = false;
    }

    public ExitCallInfoMetric(ExitCallMetrics owner, TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo,
            String operationName, boolean remote) {
        this.owner = owner;
        this.name = operationName;
        // Not read by the labelled branch, which passes its own null chain.
        this.exitPoints = null;
        this.exitPointType = exitPointType;
        this.exitCallInfo = exitCallInfo;
        this.flag = remote;
        this.labelled = true;
    }

    @Override
    protected MetricAggregator counter(BTPerformanceCounterType counterType) {
        long btId = AgentContext.currentBtId();
        if (labelled) {
            return owner.getOrCreateAggregation(new ExitPointLabelMetric(btId, counterType, null, exitPointType,
                    exitCallInfo, name, true, flag));
        }
        return owner.getOrCreateAggregation(new ExitPointMetric(btId, counterType, exitPoints, exitPointType, name,
                exitCallInfo, flag));
    }
}
