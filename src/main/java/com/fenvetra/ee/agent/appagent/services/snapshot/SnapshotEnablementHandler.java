package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

/**
 * The switch that has every request taken as a snapshot while it is on; set from the agent
 * configuration at start and from the node property it is registered for afterwards.
 */
public class SnapshotEnablementHandler implements SnapshotHandler, ServicePropertyListener {
    private volatile boolean captureAll;

    public SnapshotEnablementHandler(boolean captureAll) {
        this.captureAll = captureAll;
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        this.captureAll = Boolean.parseBoolean(propertyValue);
    }

    @Override
    public void onConfigurationsChanged(BTConfigurations btConfigurations) {
        // the switch is a node property; business transaction configurations do not change it
    }

    @Override
    public SnapshotDecision getSnapshotDecision(TransactionContext2 ctx, long btId) {
        return this.captureAll ? new SnapshotDecision(true, "every request") : SnapshotDecision.NONE;
    }

    @Override
    public SnapshotPolicy getPolicyType() {
        return SnapshotPolicy.CROSS_APP_POLICY;
    }
}
