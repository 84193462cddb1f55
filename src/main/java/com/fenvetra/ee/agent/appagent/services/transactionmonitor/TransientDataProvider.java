package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.events.TransientEventData;

public class TransientDataProvider extends CallGraphCollector {
    public TransientEventData collectEvent(TransientBTDiscoveryConfig arg0) {
        return null;
    }

    public void onData(Object arg0) {
    }

    public void onSessionStart(String arg0) {
    }

    public void reset() {
    }
}
