package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * A snapshot policy that samples transactions, e.g. by time period.
 */
public interface SnapshotSampler extends SnapshotHandler {
}
