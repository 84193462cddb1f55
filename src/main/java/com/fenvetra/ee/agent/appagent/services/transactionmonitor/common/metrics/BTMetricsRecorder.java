/*
 * record takes a business transaction, a metric key and a long value, and does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;

public class BTMetricsRecorder {
    public void record(BusinessTransaction2 arg0, BTMetricKey arg1, long arg2) {
    }
}
