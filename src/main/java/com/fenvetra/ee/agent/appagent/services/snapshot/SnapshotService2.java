package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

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

    /**
     * Asks for a snapshot of a transaction that is still running (a stalled or slow one): the thread that
     * runs it, why, how long it has run (ms), whether the call stack is to be sampled, when its call graph
     * started and how long it had run when flagged (-1 if not flagged).
     */
    void requestSnapshot(TransactionContext2 context, ConfigSource callback, IConfigurationChannel configChannel,
            Thread thread, String reason, int elapsedMillis, boolean sampleCallStack, long startTime, int flaggedMillis);

    /** Whether a diagnostic session is running for the business transaction. */
    boolean isDiagSessionActiveForBT(long btId);
}
