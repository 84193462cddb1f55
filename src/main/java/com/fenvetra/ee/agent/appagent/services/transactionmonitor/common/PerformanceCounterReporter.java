package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

public class PerformanceCounterReporter {

    /**
     * Records a value that a custom exit point gathered for one of its metrics in the business transaction's
     * metrics: labelled with the metric's name on the exit call's backend under the caller chain, and aggregated as
     * the counter type says (average or sum).
     */
    public void reportCustomMetric(BusinessTransaction2 businessTransaction, TransactionExitPointType exitPointType,
            List callerChain, String backend, String metricName, BTPerformanceCounterType counterType, long value,
            long customExitPointId, boolean completed) {
        businessTransaction.getMetrics().getOrCreateAggregation(new ExitPointLabelMetric(businessTransaction.getId(),
                counterType, callerChain, exitPointType, backend, metricName, false, null, false)).record(value);
    }
}
