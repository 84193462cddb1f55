/*
 * Buffers snapshot exit calls in a list guarded by the object's monitor: record appends a non-null
 * call, flush empties the list, and both are synchronized.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.network;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the exit calls whose network activity is measured; inactive unless enabled.
 */
public class NetworkTracker {

    private final List<SnapshotExitCall> recorded = new ArrayList<SnapshotExitCall>();
    private volatile boolean active;

    public boolean isActive() {
        return active;
    }

    public synchronized void record(CallNode node, SnapshotExitCall call, Object exitContext) {
        // Null calls are dropped; duplicates are kept, so recording one call twice stores it
        // twice.
        if (call != null) {
            recorded.add(call);
        }
    }

    public synchronized void flush() {
        recorded.clear();
    }
}
