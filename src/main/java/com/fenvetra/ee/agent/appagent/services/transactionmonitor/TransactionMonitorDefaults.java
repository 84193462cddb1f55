/*
 * normalizationFactor is typed as Object and returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorDefaults {
    public static Object normalizationFactor() {
        return null;
    }
}
