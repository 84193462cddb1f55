package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointMetrics;

public class ThreadTransactionState {
    public ServiceEndpointMetrics getMetrics() {
        return null;
    }

    public boolean size() {
        return false;
    }

    public void register(ServiceEndpointMetrics arg0) {
    }
}
