/*
 * isTracked returns false for every business transaction, null included.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionTracking {
    public static boolean isTracked(BusinessTransaction2 arg0) {
        return false;
    }
}
