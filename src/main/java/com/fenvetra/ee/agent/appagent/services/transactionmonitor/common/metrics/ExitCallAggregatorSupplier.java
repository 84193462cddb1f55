package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitCallAggregatorSupplier {
    public ExitCallAggregatorSupplier() {
    }

    public ExitCallAggregatorSupplier(TransactionMetricsRegistry arg0, TransactionMetricsRegistry arg1, String arg2, String arg3, TransactionExitPointType arg4, String arg5, boolean arg6) {
    }
}
