/*
 * Contract for transient business transaction discovery state. It hands out the discovery,
 * snapshot and URL configurations and takes back what is found: URL data items, snapshots and
 * recorded transactions. Each is added through its own method.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;

public interface DiscoveryState {
    TransientBTDiscoveryConfig getDiscoveryConfig();

    /** The configuration of the discovery that runs, or null when none runs. */
    TransientBTDiscoveryConfig getDiscoveryData();

    /**
     * The snapshot and URL settings come back as separate objects, each of its own transient type,
     * apart from the discovery configuration.
     */
    TransientBTSnapshotConfig getSnapshotConfig();

    TransientBTURLConfig getUrlConfig();

    void addUrlDataItem(TransientBTURLDataItem arg0);

    void addSnapshot(TransientBTSnapshot snapshot);

    void recordBt(String arg0, String arg1, long arg2);
}
