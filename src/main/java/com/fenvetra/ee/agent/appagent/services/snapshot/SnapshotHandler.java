package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * One snapshot policy: decides from its configuration whether a transaction is snapshotted.
 */
public interface SnapshotHandler {
    void onConfigurationsChanged(BTConfigurations btConfigurations);

    SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId);

    SnapshotPolicy getPolicyType();
}
