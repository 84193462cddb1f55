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

    /**
     * Records an exit call that several calls share (one per exit point) with the time this call took: a copy
     * of it with that time goes to the transaction.
     */
    public void addExitCall(TransactionContext2 context, SnapshotExitCall exitCall, int timeTakenMicros) {
        if (exitCall != null) {
            SnapshotExitCall call = new SnapshotExitCall(exitCall);
            call.setCloned(true);
            call.setTimeTakenInMillis(timeTakenMicros / 1000);
            addExitCall(context, call);
        }
    }
}
