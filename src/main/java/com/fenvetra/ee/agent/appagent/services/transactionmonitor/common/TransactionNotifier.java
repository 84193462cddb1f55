package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Told of every business transaction the registry registers; keeps the ids registered so far.
 */
public class TransactionNotifier {

    private final ConcurrentHashMap<Long, BusinessTransaction2> registered = new ConcurrentHashMap<Long, BusinessTransaction2>();

    public void notifyRegistered(BusinessTransaction2 transaction) {
        if (transaction != null) {
            registered.put(transaction.getId(), transaction);
        }
    }
}
