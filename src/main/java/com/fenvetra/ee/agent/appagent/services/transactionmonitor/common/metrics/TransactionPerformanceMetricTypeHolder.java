package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class TransactionPerformanceMetricTypeHolder {
    public TransactionPerformanceMetricTypeHolder() {
    }

    public TransactionPerformanceMetricTypeHolder(Object arg0, BTPerformanceCounterType arg1, List arg2, TransactionExitPointType arg3, String arg4, boolean arg5, String arg6, boolean arg7) {
    }
}
