package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.events.TransientEventData;

public class CallGraphCollector<T> {
    public TransientEventData createDiscoveryEvent(TransientBTDiscoveryConfig arg0) {
        return null;
    }

    public void processArgs(Object[] arg0) {
    }

    public void clear() {
    }
}
