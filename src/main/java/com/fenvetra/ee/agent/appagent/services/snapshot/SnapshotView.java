package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * What a transaction shows of the snapshot being taken of it, to those that only look at it.
 */
public interface SnapshotView {
    /** Whether the snapshot was closed and handed on. */
    boolean isFinished();

    /** The id the snapshot is known by, or null. */
    String getSnapshotId();
}
