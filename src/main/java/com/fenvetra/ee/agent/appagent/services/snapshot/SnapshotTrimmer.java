package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Trims the exit calls of a snapshot: orders them so that those kept when the list is cut are the
 * slowest, and tells which of the exit-call maps can be given back to their pool.
 */
final class SnapshotTrimmer {
    private static final Comparator<SnapshotExitCall> SLOWEST_FIRST = new Comparator<SnapshotExitCall>() {
        @Override
        public int compare(SnapshotExitCall a, SnapshotExitCall b) {
            int byTime = Integer.compare(b.getTimeTakenInMillis(), a.getTimeTakenInMillis());
            return byTime != 0 ? byTime : Integer.compare(b.getCount(), a.getCount());
        }
    };

    private SnapshotTrimmer() {
    }

    /** Slowest first; of equally slow calls, the most frequent first. */
    static void order(List<SnapshotExitCall> calls) {
        Collections.sort(calls, SLOWEST_FIRST);
    }

    static boolean isReleasableCallMap(Map<String, SnapshotExitCall> map) {
        return map instanceof CollectionHolder;
    }

    static boolean isReleasableComponentMap(Map<String, Map<String, SnapshotExitCall>> map) {
        return map instanceof CollectionHolder;
    }
}
