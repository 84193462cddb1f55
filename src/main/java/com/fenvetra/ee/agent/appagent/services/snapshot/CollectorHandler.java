package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * Snapshots that the transaction itself asks for: forced, or requested by its caller.
 */
public class CollectorHandler implements SnapshotHandler {

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        // the request is carried by the transaction, not by the configuration
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        if (ctx.isSnapshotForced()) {
            return new SnapshotDecision(true, "forced");
        }
        if (ctx.isSnapshotRequested()) {
            return new SnapshotDecision(true, "requested");
        }
        return SnapshotDecision.NONE;
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.CROSS_APP_POLICY;
    }
}
