package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The exit calls of business transactions that have begun and are not yet done: an exit call is registered
 * when it begins, and is done when its snapshot exit call is recorded or when it is released without one.
 */
public class PendingExitCalls {
    private final ConcurrentHashMap<TransactionContext2, AtomicInteger> pending = new ConcurrentHashMap<TransactionContext2, AtomicInteger>();
    private final TransactionMonitor monitor;

    public PendingExitCalls(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    public synchronized void registerExitCall(TransactionContext2 transaction, TransactionExitPointType type, CallNode node) {
        AtomicInteger count = pending.get(transaction);
        if (count == null) {
            AtomicInteger created = new AtomicInteger();
            count = pending.putIfAbsent(transaction, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }

    public synchronized void releaseExitCall(TransactionContext2 transaction) {
        AtomicInteger count = pending.get(transaction);
        if (count != null && count.decrementAndGet() <= 0) {
            pending.remove(transaction);
        }
    }

    /** Adds the snapshot exit call to the transaction; the exit call is done. */
    public void recordSnapshotExitCall(TransactionContext2 transaction, SnapshotExitCall call, TransactionExitPointType type,
                                       CallNode node) {
        if (call != null) {
            transaction.recordExitCall(call);
        }
        releaseExitCall(transaction);
    }

    /** Exit calls registered for the transaction and not yet done. */
    public int getPendingCount(TransactionContext2 transaction) {
        AtomicInteger count = pending.get(transaction);
        return count == null ? 0 : count.get();
    }

    /** Asynchronous exit calls that take at least this long (ms) are captured in snapshots. */
    public int getAsyncThreshold() {
        return monitor.getAsyncThreshold();
    }

    /** Same as {@link #registerExitCall}, the form the exit call sources call. */
    public void record(TransactionContext2 transaction, TransactionExitPointType type, CallNode node) {
        registerExitCall(transaction, type, node);
    }

    /** Same as {@link #recordSnapshotExitCall}, the form the exit call sources call. */
    public void record(TransactionContext2 transaction, SnapshotExitCall call, TransactionExitPointType type, CallNode node) {
        recordSnapshotExitCall(transaction, call, type, node);
    }

    /** Same as {@link #releaseExitCall}, the form the exit call sources call. */
    public void discard(TransactionContext2 transaction) {
        releaseExitCall(transaction);
    }

    /** Synchronous exit calls that take at least this long (ms) are captured in snapshots. */
    public long getSlowThreshold() {
        return com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotThresholds.syncCallThreshold;
    }
}
