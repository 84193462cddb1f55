package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

public class ExitPointConfig {
    public Object getDiscoveryRules() {
        return null;
    }

    public Object getRules() {
        return null;
    }
}
