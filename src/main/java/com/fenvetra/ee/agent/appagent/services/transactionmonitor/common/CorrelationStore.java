/*
 * Interface for a store that maps transaction contexts to string ids, CorrelationKey values and
 * TransactionInfo entries. Contexts are bound or registered to obtain an id, then looked up by id,
 * key, entry or another context. They leave the store through unregister, remove, clear, reset or
 * onDestroy. The store also tracks a current id that bindCurrentId sets and getCurrentId reads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

public interface CorrelationStore {
    String bindContext(TransactionContext2 arg0, String arg1);

    boolean bindCurrentId(String arg0);

    TransactionInfo createEntry(TransactionContext2 arg0);

    TransactionContext2 getContext(String arg0);

    String getCurrentId();

    String registerContext(TransactionContext2 arg0);

    /**
     * Takes the same CorrelationKey type that attachKey stores contexts under.
     */
    TransactionContext2 resolveKey(CorrelationKey arg0);

    boolean unregister(TransactionContext2 arg0);

    void attachEntry(TransactionInfo arg0, String arg1, TransactionContext2 arg2);

    void attachKey(CorrelationKey arg0, TransactionContext2 arg1);

    void clear();

    void onDestroy();

    void replaceEntry(String arg0, String arg1, TransactionContext2 arg2);

    TransactionContext2 get(CorrelationKey arg0);

    TransactionContext2 get(TransactionInfo arg0);

    void put(TransactionInfo arg0, TransactionContext2 arg1);

    void remove(TransactionContext2 arg0);

    void reset();
    TransactionContext2 findById(TransactionContext2 arg0);
}
