/*
 * Accumulates call count, time and errors per string key in a concurrent map. Every report
 * overload differs only in argument order and ends in the private record(key, time, error). The
 * key is built from the component, the exit point type and the exit point name. The category and
 * backend forms null out parts of that key, so their calls share a coarser entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Call count, time and errors of exit calls, kept per key: per called component and exit point for the
 * exit calls, per exit point for a category, per component for the backends.
 */
public class ExitCallStatistics {
    private static final char KEY_SEPARATOR = '|';

    /**
     * Holds one ExitCallStats per key, created on that key's first report and never removed here;
     * reporting threads look up and insert without a map-wide lock.
     */
    private final ConcurrentHashMap<String, ExitCallStats> stats = new ConcurrentHashMap<String, ExitCallStats>();

    /**
     * Only component, type, exitPointName, timeTakenInMillis and error reach the statistics;
     * transaction, callPath, frontend, heapTracked, node, finished and heapDelta do not change
     * which entry is hit or what it records.
     */
    public void reportCall(TransactionContext2 transaction, List callPath, String component, TransactionExitPointType type,
                           String exitPointName, boolean frontend, int timeTakenInMillis, boolean error,
                           boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        record(key(component, type, exitPointName), timeTakenInMillis, error);
    }

    /**
     * Same key and recording as the form above; only the position of callPath differs.
     */
    public void reportCall(TransactionContext2 transaction, String component, TransactionExitPointType type,
                           String exitPointName, List callPath, boolean frontend, int timeTakenInMillis, boolean error,
                           boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        record(key(component, type, exitPointName), timeTakenInMillis, error);
    }

    /**
     * The custom-call forms record exactly like reportCall, so a call lands in the same entry with
     * or without heapDelta.
     */
    public void reportCustomCall(TransactionContext2 transaction, String component, TransactionExitPointType type,
                                 List callPath, String exitPointName, boolean frontend, int timeTakenInMillis,
                                 boolean error, boolean heapTracked, CallNode node, boolean finished) {
        record(key(component, type, exitPointName), timeTakenInMillis, error);
    }

    public void reportCustomCall(TransactionContext2 transaction, String component, TransactionExitPointType type,
                                 List callPath, String exitPointName, boolean frontend, int timeTakenInMillis,
                                 boolean error, boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        record(key(component, type, exitPointName), timeTakenInMillis, error);
    }

    /** A call identified by its exit call info rather than by a component name. */
    public void reportCallInfo(TransactionContext2 transaction, ExitCallInfo exitCallInfo, TransactionExitPointType type,
                               String exitPointName, List callPath, boolean frontend, int timeTakenInMillis, boolean error,
                               boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        // A null exitCallInfo gives the component "null" in the key, so all such calls share one
        // entry per type and exit point name.
        record(key(componentOf(exitCallInfo), type, exitPointName), timeTakenInMillis, error);
    }

    public void reportCustomCallInfo(TransactionContext2 transaction, ExitCallInfo exitCallInfo, TransactionExitPointType type,
                                     List callPath, String exitPointName, boolean frontend, int timeTakenInMillis,
                                     boolean error, boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        record(key(componentOf(exitCallInfo), type, exitPointName), timeTakenInMillis, error);
    }

    /** A call of the exit point (category statistics). */
    public void record(TransactionExitPointType type, String exitPointName, int timeTakenInMillis, boolean error) {
        // Category key: with no component, a type whose text is T and the name "select" give
        // "null|T|select", one entry per exit point across all components.
        record(key(null, type, exitPointName), timeTakenInMillis, error);
    }

    /** A finished call of the component (backend statistics). */
    public void record(String component, TransactionExitPointType type, String exitPointName, boolean frontend,
                       int timeTakenInMillis, boolean error, boolean heapTracked) {
        // Backend key: type and exit point name are dropped, so ("orders", T, "select") and
        // ("orders", U, "insert") both land in "orders|null|null".
        record(key(component, null, null), timeTakenInMillis, error);
    }

    // The forms the exit call sources call; each is one of the reports above with its arguments in the
    // order those callers give them.

    public void report(TransactionContext2 transaction, String component, TransactionExitPointType type, List callPath,
                       String exitPointName, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        // Both component and exitPointName are String, so swapping them between these overloads
        // still compiles but files the call under a different key.
        reportCustomCall(transaction, component, type, callPath, exitPointName, frontend, timeTakenInMillis, error,
                heapTracked, node, finished, heapDelta);
    }

    public void report(TransactionContext2 transaction, String component, TransactionExitPointType type,
                       String exitPointName, List callPath, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        reportCall(transaction, component, type, exitPointName, callPath, frontend, timeTakenInMillis, error,
                heapTracked, node, finished, heapDelta);
    }

    public void report(TransactionContext2 transaction, ExitCallInfo exitCallInfo, TransactionExitPointType type,
                       List callPath, String exitPointName, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        reportCustomCallInfo(transaction, exitCallInfo, type, callPath, exitPointName, frontend, timeTakenInMillis,
                error, heapTracked, node, finished, heapDelta);
    }

    public void report(TransactionContext2 transaction, ExitCallInfo exitCallInfo, TransactionExitPointType type,
                       String exitPointName, List callPath, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        reportCallInfo(transaction, exitCallInfo, type, exitPointName, callPath, frontend, timeTakenInMillis, error,
                heapTracked, node, finished, heapDelta);
    }

    public void report(TransactionContext2 transaction, String component, TransactionExitPointType type, List callPath,
                       String exitPointName, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished) {
        reportCustomCall(transaction, component, type, callPath, exitPointName, frontend, timeTakenInMillis, error,
                heapTracked, node, finished);
    }

    public void report(TransactionContext2 transaction, List callPath, String component, TransactionExitPointType type,
                       String exitPointName, boolean frontend, int timeTakenInMillis, boolean error,
                       boolean heapTracked, CallNode node, boolean finished, long heapDelta) {
        reportCall(transaction, callPath, component, type, exitPointName, frontend, timeTakenInMillis, error,
                heapTracked, node, finished, heapDelta);
    }

    public void report(String component, TransactionExitPointType type, String exitPointName, boolean frontend,
                       int timeTakenInMillis, boolean error, boolean heapTracked) {
        record(component, type, exitPointName, frontend, timeTakenInMillis, error, heapTracked);
    }

    /**
     * A plain get comes first, so an existing key needs no insert; when two threads create the
     * same key at once, putIfAbsent returns the entry that won, both threads record into it, and
     * the losing new object is dropped.
     */
    private void record(String key, int timeTakenInMillis, boolean error) {
        ExitCallStats entry = stats.get(key);
        if (entry == null) {
            ExitCallStats created = new ExitCallStats(null, false);
            entry = stats.putIfAbsent(key, created);
            if (entry == null) {
                entry = created;
            }
        }
        // Updates to one entry are serialized by locking that entry, while calls on different keys
        // do not block each other.
        synchronized (entry) {
            entry.record(timeTakenInMillis, error);
        }
    }

    private static String componentOf(ExitCallInfo exitCallInfo) {
        if (exitCallInfo == null) {
            return null;
        }
        // Prefers the display name; without one, String.valueOf turns the identifying properties
        // into text, giving "null" when they are absent.
        return exitCallInfo.getDisplayName() != null ? exitCallInfo.getDisplayName()
                : String.valueOf(exitCallInfo.getIdentifyingProperties());
    }

    private static String key(String component, TransactionExitPointType type, String exitPointName) {
        // String.valueOf turns null parts into the text "null" instead of failing, so
        // key("orders", null, null) is "orders|null|null"; a part whose text is "null" therefore
        // gives the same key as a null part.
        return String.valueOf(component) + KEY_SEPARATOR + String.valueOf(type) + KEY_SEPARATOR + String.valueOf(exitPointName);
    }
}
