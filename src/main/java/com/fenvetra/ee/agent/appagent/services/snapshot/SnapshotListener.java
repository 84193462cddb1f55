package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The session a snapshot decision was taken for.
 */
public interface SnapshotListener {
    /**
     * Whether the session takes a snapshot of a transaction whose call stack holds the given
     * number of frames; force takes it whatever the thresholds say.
     */
    boolean shouldSnapshot(int frameCount, boolean force);
}
