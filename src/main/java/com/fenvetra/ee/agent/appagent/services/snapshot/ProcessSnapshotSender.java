package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;

/**
 * Hands process snapshots to the snapshot service while snapshots are on and the agent is
 * registered and enabled; drops them otherwise. The settings are read through their static state.
 */
public class ProcessSnapshotSender {
    private final IConfigurationChannel controller;
    private final SnapshotService snapshotService;

    public ProcessSnapshotSender(IConfigurationChannel controller, SnapshotService snapshotService, SnapshotSettings2 settings) {
        this.controller = controller;
        this.snapshotService = snapshotService;
    }

    /** Returns whether the snapshot was handed on. */
    public boolean send(ProcessSnapshotData snapshot) {
        if (!SnapshotSettings2.isEnabled() || !controller.isInitializedAndAgentEnabled()) {
            return false;
        }
        snapshotService.enqueueProcessSnapshot(snapshot);
        return true;
    }
}
