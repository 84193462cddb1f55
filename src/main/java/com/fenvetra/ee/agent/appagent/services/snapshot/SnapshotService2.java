package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;

/**
 * The snapshot service as the transaction monitors and the snapshot MBean see it.
 */
public interface SnapshotService2 {
    CallGraphBuilder getCallGraphBuilder();

    boolean isRawSqlShown();

    int getJdbcCallMinDuration();

    int getJdbcResultSetMinDuration();

    int getCustomActivityMinDuration();

    boolean shouldOptimizeCustomActivity();
}
