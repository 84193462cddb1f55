package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * Continues the snapshot of the caller: a transaction entered through an exit call of a
 * transaction that is being snapshotted is snapshotted too.
 */
public class ExitCallHandler implements SnapshotHandler {

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        // continuing snapshots follow the caller, not the configuration
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        return ctx.isContinuing() ? new SnapshotDecision(true, "continuing") : SnapshotDecision.NONE;
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.CONTINUING;
    }
}
