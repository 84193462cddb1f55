package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.Collection;

/**
 * Holds the request segments whose sending is delayed until their data is complete.
 */
interface PendingSegmentQueue {
    /** Holds the segment of the snapshot of the given key, in place of one held for the same key. */
    void add(RequestSegmentData segment, Object snapshotKey, SnapshotOptions options);

    /** Removes and returns the segments that are ready to be sent. */
    Collection<RequestSegmentData> drain();
}
