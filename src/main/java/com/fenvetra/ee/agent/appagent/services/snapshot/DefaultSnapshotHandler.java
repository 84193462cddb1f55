/*
 * Counts the requests of each business transaction whose collection policy samples by occurrence
 * and asks for a snapshot on each n-th one. onConfigurationsChanged rebuilds the table of n and
 * prunes the counters. getSnapshotDecision, which may run on many threads, reads that table
 * through a volatile reference and counts under a lock on the transaction's own counter.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The business transactions' own snapshot policy: takes a snapshot of every n-th request of a
 * business transaction whose collection policy asks for it.
 */
public class DefaultSnapshotHandler implements SnapshotHandler {
    /** The n of each business transaction that samples by occurrence. */
    private volatile Map<Long, Integer> nthOccurrences = new HashMap<Long, Integer>();
    /** The requests counted so far for each business transaction. */
    private final Map<Long, MutableInt> counts = new ConcurrentHashMap<Long, MutableInt>();

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        Map<Long, Integer> occurrences = new HashMap<Long, Integer>();
        for (Map.Entry<Long, BTConfiguration> e : btConfigurations.getConfigurations().entrySet()) {
            SnapshotCollectionPolicy policy = e.getValue().getPolicy();
            // Only a positive n is kept, so getSnapshotDecision never compares against zero or a
            // negative n; a transaction without a policy, or with occurrence sampling off, gets no
            // snapshot here.
            if (policy != null && policy.isOccuranceSnapshotCollectionEnabled() && policy.getNthOccurance() > 0) {
                occurrences.put(e.getKey(), policy.getNthOccurance());
            }
        }
        // The map is fully built before it is published, so readers see either the old table or
        // the new one, never a half-filled one.
        this.nthOccurrences = occurrences;
        // Counters of transactions that no longer sample are dropped; a kept transaction keeps its
        // count, so with a smaller n the next request may already reach it and reset.
        this.counts.keySet().retainAll(occurrences.keySet());
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        Integer nth = this.nthOccurrences.get(btId);
        if (nth == null) {
            return SnapshotDecision.NONE;
        }
        MutableInt count = this.counts.computeIfAbsent(btId, id -> new MutableInt(0));
        int seen;
        // Incrementing and resetting under one lock keeps two threads from both seeing the n-th
        // request. Example with n = 3: the counts 1 and 2 give no snapshot, 3 gives one and resets
        // the counter to 0.
        synchronized (count) {
            seen = count.incrementAndGet();
            if (seen >= nth) {
                count.getAndSet(0);
            }
        }
        if (seen < nth) {
            return SnapshotDecision.NONE;
        }
        return new SnapshotDecision(true, "every " + nth + " requests");
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.TIME_SAMPLING;
    }
}
