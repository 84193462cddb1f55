/*
 * Holds request segments by snapshot key and hands each back once it has waited the delay period.
 * add and drain lock the same object, so they never interleave on the shared map. drain walks in
 * insertion order, so ready segments come out in the order their keys were first added.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds delayed request segments for one delay period, then gives them back with the exit calls
 * their snapshot gathered meanwhile.
 */
class DataWriterAdapter implements PendingSegmentQueue {
    /** How long a segment is held. */
    static final long DELAY_MILLIS = 30000L;

    private final Map<Object, Pending> pending = new LinkedHashMap<Object, Pending>();

    DataWriterAdapter(SnapshotPopulator dataWriter) {
    }

    @Override
    public synchronized void add(RequestSegmentData segment, Object snapshotKey, SnapshotOptions options) {
        // A second add for the same key replaces the held segment and restarts its delay, but
        // keeps the key's first place in the walk order.
        pending.put(snapshotKey, new Pending(segment, options, Clock.currentTimeMillis()));
    }

    @Override
    public synchronized Collection<RequestSegmentData> drain() {
        long now = Clock.currentTimeMillis();
        List<RequestSegmentData> ready = new ArrayList<RequestSegmentData>();
        for (Iterator<Pending> it = pending.values().iterator(); it.hasNext(); ) {
            Pending p = it.next();
            // Example: a segment added at 1000 ms is not ready at 30999 but is at 31000; entries
            // not yet due stay for a later drain.
            if (now - p.addedAt >= DELAY_MILLIS) {
                // Removing through the iterator lets the map shrink during the walk without a
                // ConcurrentModificationException.
                it.remove();
                // Exit calls are read at drain time, so those gathered while the segment was held
                // are included; null options or calls leave the segment's exit calls as they were.
                SnapshotExitCall[] calls = p.options == null ? null : p.options.getExitCalls();
                if (calls != null) {
                    p.segment.setSnapshotExitCalls(calls);
                }
                ready.add(p.segment);
            }
        }
        return ready;
    }

    private static final class Pending {
        final RequestSegmentData segment;
        final SnapshotOptions options;
        final long addedAt;

        Pending(RequestSegmentData segment, SnapshotOptions options, long addedAt) {
            this.segment = segment;
            this.options = options;
            this.addedAt = addedAt;
        }
    }
}
