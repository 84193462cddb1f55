package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The transactions that resumed on a thread while their snapshot was being captured. A transaction is held only
 * as long as something else refers to it.
 */
public class TransactionSnapshotRegistry {

    private final Set<TransactionContext2> capturing =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<TransactionContext2, Boolean>()));

    /** Registers the transaction if its snapshot is being captured. */
    public void register(TransactionContext2 transaction) {
        if (transaction != null && transaction.isSnapshotCapturing()) {
            capturing.add(transaction);
        }
    }
}
