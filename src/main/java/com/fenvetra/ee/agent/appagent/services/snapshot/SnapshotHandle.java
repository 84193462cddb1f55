package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * A request's snapshot as the snapshot service hands it out: whether it is committed, and the threshold (ms)
 * over which the request counts as slow for it.
 */
public interface SnapshotHandle {
    boolean isCommitted();

    long getSlowThreshold();
}
