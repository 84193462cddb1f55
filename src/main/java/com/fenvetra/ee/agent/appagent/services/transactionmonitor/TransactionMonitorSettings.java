/*
 * Static lookups of a correlation key and an agent id; both return null here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorSettings {
    public static String getCorrelationKey() {
        return null;
    }

    public static String getAgentId() {
        return null;
    }
}
