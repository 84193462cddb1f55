package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * Collects the exit calls that go into the snapshots of transactions: each is recorded on its transaction.
 */
public class SnapshotCollector {

    public void addExitCall(TransactionContext2 context, SnapshotExitCall exitCall) {
        if (context != null && exitCall != null) {
            context.recordExitCall(exitCall);
        }
    }
}
