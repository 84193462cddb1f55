package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * The snapshot service as a scheduled task: each run sends what the service holds.
 */
class SnapshotServiceDelegate implements PeriodicTask {
    private final SnapshotService service;

    SnapshotServiceDelegate(SnapshotService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.run();
    }
}
