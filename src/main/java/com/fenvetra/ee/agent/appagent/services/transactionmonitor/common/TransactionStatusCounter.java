package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the transactions of a thread context by the status they completed with (the HTTP status code, 0
 * for transactions without one), for the services that the completed transactions are attached to.
 */
public class TransactionStatusCounter {

    private final ConcurrentMap<Integer, AtomicLong> countsByStatus = new ConcurrentHashMap<Integer, AtomicLong>();

    public void recordStatus(int status) {
        AtomicLong count = countsByStatus.get(status);
        if (count == null) {
            AtomicLong created = new AtomicLong();
            count = countsByStatus.putIfAbsent(status, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }
}
