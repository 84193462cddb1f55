package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The session a snapshot decision was taken for.
 */
public interface SnapshotListener {
}
