package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * Samples call stacks for call graphs. Holds the reasons a sample can be dropped, which
 * {@link QualityTracker} counts.
 */
public class CallStackSampler {
    public static class QualityTracker {
        public enum SnapshotDropReason {
            CALLGRAPH_GEN_LIMIT, SNAPSHOT_COUNT_TRACKER_LIMIT, SNAPSHOT_STOPPED
        }
    }
}
