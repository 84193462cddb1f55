package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * Decides, for one snapshot policy, whether a transaction is to be taken as a snapshot.
 */
public interface SnapshotPolicyProvider {
    SnapshotPolicy getSnapshotPolicy();

    SnapshotDecision createSnapshot(TransactionContext2 context, long time);

    void configure(BTConfigurations config);
}
