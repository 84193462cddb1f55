/*
 * Counts tracked transactions per calling-tier name in a concurrent map. track ignores a null
 * transaction and a null or empty tier name. Otherwise it increments that tier's counter and
 * creates the counter the first time the tier appears.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the transactions that arrived correlated from each calling tier, by the tier name their correlation
 * header carried.
 */
public class TierTracker {

    private final ConcurrentMap<String, AtomicLong> transactionsByTier = new ConcurrentHashMap<String, AtomicLong>();

    public void track(TransactionContext2 transaction, String tierName) {
        if (transaction == null || tierName == null || tierName.isEmpty()) {
            return;
        }
        AtomicLong count = transactionsByTier.get(tierName);
        if (count == null) {
            AtomicLong created = new AtomicLong();
            // If two threads create a tier's first counter at once, putIfAbsent keeps one of them
            // and returns it to the loser. The loser drops its own counter, so no increment is
            // lost.
            count = transactionsByTier.putIfAbsent(tierName, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }
}
