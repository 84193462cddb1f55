package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class BTDiscoveryListener {
    public BTDiscoveryListener() {
    }

    public BTDiscoveryListener(TransientBTDiscoveryManager arg0) {
    }
}
