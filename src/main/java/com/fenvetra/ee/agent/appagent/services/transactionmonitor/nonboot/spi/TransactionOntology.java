/*
 * getId, isSampled and isSnapshotEnabled all return false; getId's return type is boolean.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionOntology {
    public boolean getId() {
        return false;
    }

    public boolean isSampled() {
        return false;
    }

    public boolean isSnapshotEnabled() {
        return false;
    }
}
