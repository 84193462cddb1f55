package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class RuleSetConfiguration {
    public boolean isEmpty() {
        return false;
    }

    public Object getConfigurations() {
        return null;
    }

    public Object getMatchRules() {
        return null;
    }

    public Object getNamingRules() {
        return null;
    }
}
