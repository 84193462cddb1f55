/*
 * Carries a request id and a timestamp as plain longs. Both stay zero until set, and the class
 * gives neither value a unit or a range.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A request of the controller for process snapshots of a node.
 */
public class ProcessSnapshotNodeRequest implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
