package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotDecision;

/**
 * Snapshot decisions for requests that no policy asks a snapshot of.
 */
final class SnapshotDecisions {
    private SnapshotDecisions() {
    }

    static SnapshotDecision defaultDecision() {
        return SnapshotDecision.NONE;
    }
}
