package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.ArrayDeque;

/**
 * One bucket of the {@link FrequencyBucketSampler}: holds up to its capacity of entries
 * of one sampling key until the next batch is taken.
 */
class TransactionContextFactoryListener {
    private final FrequencyBucketSampler owner;
    private final int capacity;
    private final ArrayDeque<CallGraphEntry> entries;

    TransactionContextFactoryListener(FrequencyBucketSampler owner, int capacity) {
        this.owner = owner;
        this.capacity = capacity;
        this.entries = new ArrayDeque<CallGraphEntry>(Math.max(capacity, 1));
    }

    synchronized boolean offer(CallGraphEntry entry) {
        if (entries.size() >= capacity) {
            return false;
        }
        return entries.offer(entry);
    }

    synchronized CallGraphEntry poll() {
        return entries.poll();
    }

    synchronized void clear() {
        entries.clear();
    }
}
