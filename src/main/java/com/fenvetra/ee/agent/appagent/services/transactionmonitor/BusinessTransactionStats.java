/*
 * Holds no state: its constructors and recording methods keep nothing, and toSummaryInfo and
 * incrementCount return null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.LiveModeBtSummaryInfo;

public class BusinessTransactionStats {
    public BusinessTransactionStats() {
    }

    public BusinessTransactionStats(String arg0, String arg1, int arg2) {
    }

    /**
     * Callers receive null, so they must check before using the summary.
     */
    public LiveModeBtSummaryInfo toSummaryInfo() {
        return null;
    }

    public void increment() {
    }

    public Object incrementCount() {
        return null;
    }

    public void record(BtKey arg0) {
    }

    public void recordOuterBt(BtKey arg0) {
    }
}
