package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RoutingPolicyFactory {
    public static Object createFilter() {
        return null;
    }
}
