package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Checks, when the call stack sampling of a snapshot completes, that what was sampled still belongs to the
 * snapshot: the id of the snapshot and the transaction data it was begun with.
 */
public interface SnapshotValidator {
    boolean validate(String id, Object details);
}
