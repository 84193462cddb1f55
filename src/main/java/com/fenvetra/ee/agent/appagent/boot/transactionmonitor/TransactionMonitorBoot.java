/*
 * One instance, created when the class loads and returned by getInstance to every caller; the
 * non-boot transaction monitor is passed to it through setNonBootTransactionMonitor.
 */
package com.fenvetra.ee.agent.appagent.boot.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

public class TransactionMonitorBoot {
    private static final TransactionMonitorBoot INSTANCE = new TransactionMonitorBoot();

    public static TransactionMonitorBoot getInstance() {
        return INSTANCE;
    }
    public void setNonBootTransactionMonitor(TransactionMonitor arg0) {
    }
}
