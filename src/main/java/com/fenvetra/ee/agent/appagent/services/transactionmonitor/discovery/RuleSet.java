package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

public class RuleSet {
    public static void getCurrentRules() {
    }
}
