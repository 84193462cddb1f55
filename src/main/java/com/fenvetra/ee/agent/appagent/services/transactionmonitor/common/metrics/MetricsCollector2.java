/*
 * Declares calls for recording a business transaction's error and for reporting a performance
 * metric with a long value; both bodies are empty, so calls have no effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;

public class MetricsCollector2 {
    public void recordError(BusinessTransaction2 arg0, TransactionError arg1) {
    }

    public void report(BusinessTransaction2 arg0, TransactionPerformanceMetric arg1, long arg2) {
    }
}
