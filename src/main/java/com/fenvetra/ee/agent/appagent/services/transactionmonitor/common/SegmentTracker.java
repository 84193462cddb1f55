package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps when the segments of asynchronous transactions started, for as long as the segment lives.
 */
public class SegmentTracker {

    private final Map<TransactionSegment, Long> startTimes = new WeakHashMap<TransactionSegment, Long>();

    /** Notes when the segment started. */
    public synchronized void track(TransactionSegment segment, long startTime) {
        if (segment != null) {
            startTimes.put(segment, startTime);
        }
    }

    /** When the segment started, or -1 when it was never tracked. */
    public synchronized long getTimestamp(TransactionSegment segment) {
        Long startTime = segment != null ? startTimes.get(segment) : null;
        return startTime != null ? startTime : -1L;
    }
}
