package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The display names of the running transactions: the name a transaction was renamed to, else the name of its
 * business transaction. A transaction is held only as long as something else refers to it.
 */
public class NameRegistry {

    private final Map<TransactionContext2, String> names =
            Collections.synchronizedMap(new WeakHashMap<TransactionContext2, String>());

    public String resolveName(TransactionContext2 transaction) {
        if (transaction == null) {
            return null;
        }
        String name = names.get(transaction);
        if (name != null) {
            return name;
        }
        BusinessTransaction2 businessTransaction = transaction.getBusinessTransaction();
        return businessTransaction == null ? null : businessTransaction.getInternalName();
    }

    /** Renames the transaction, and its info when it has one. */
    public void rename(TransactionInfo info, String newName, TransactionContext2 transaction) {
        if (info != null) {
            info.setName(newName);
        }
        register(transaction, newName);
    }

    /** Renames the transaction that was known by the old name. */
    public void rename(String oldName, String newName, TransactionContext2 transaction) {
        register(transaction, newName);
    }

    private void register(TransactionContext2 transaction, String name) {
        if (transaction == null) {
            return;
        }
        if (name == null) {
            names.remove(transaction);
        } else {
            names.put(transaction, name);
        }
    }
}
