package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.ArrayList;

/**
 * Holds the snapshot entries waiting for their call graphs, and counts which were used.
 */
public interface TransactionSource {
    void recordUsage(CallGraphEntry entry, boolean recordAsSnapshottable);

    boolean accept(CallGraphEntry entry);

    ArrayList<CallGraphEntry> takeBatch(int size);

    boolean isFull();

    /**
     * Drops all waiting entries.
     */
    default void clear() {
        while (!takeBatch(100).isEmpty()) {
            // taken entries are dropped
        }
    }
}
