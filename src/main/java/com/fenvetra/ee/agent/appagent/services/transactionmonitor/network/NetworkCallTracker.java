/*
 * Counts, per thread, the exit calls that have started but not ended, in a one-element array that
 * each thread gets zeroed from the ThreadLocal and updates in place.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.network;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * Counts the exit calls in progress on the current thread while network measurement is enabled.
 */
public class NetworkCallTracker {

    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void onExitCallStart() {
        DEPTH.get()[0]++;
    }

    public void onExitCallEnd(CallNode node, SnapshotExitCall call, Object transaction) {
        int[] depth = DEPTH.get();
        // An end with no matching start is ignored: start, end, end leaves the count at 0, not -1.
        if (depth[0] > 0) {
            depth[0]--;
        }
    }
}
