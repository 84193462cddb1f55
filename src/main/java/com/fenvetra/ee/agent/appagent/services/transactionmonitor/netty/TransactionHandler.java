package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

/**
 * Starts and ends the transactions of HTTP requests handled by Netty.
 */
public class TransactionHandler {

    private final MonitorContext monitorContext;
    private final RequestTracker requestTracker;
    private final ResultCollector resultCollector;

    public TransactionHandler(MonitorContext monitorContext, RequestTracker requestTracker, ResultCollector resultCollector) {
        this.monitorContext = monitorContext;
        this.requestTracker = requestTracker;
        this.resultCollector = resultCollector;
    }
}
