package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.AnalyticsCollector;

public class TransactionMonitorServices {
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRegistry getTransactionRegistry() {
        return null;
    }

    /** Gathers the HTTP request data that the data gatherers enabled for analytics ask for. */
    private final AnalyticsCollector analyticsCollector = new AnalyticsCollector();

    public AnalyticsCollector getAnalyticsCollector() {
        return analyticsCollector;
    }
}
