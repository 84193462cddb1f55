/*
 * Holds a timestamp and a collection of AppAgentOperation entries, marked by its annotations as
 * belonging to TransactionMonitor.proto with field numbers 2 and 3.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Collection;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class AppAgentOperationInfo implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * No field here carries number 1; the numbering starts at 2.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<AppAgentOperation> appAgentOperations;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<AppAgentOperation> getAppAgentOperations() {
        return appAgentOperations;
    }

    /**
     * The collection is kept by reference, not copied, so later changes by the caller show through
     * the getter; null is accepted.
     */
    public void setAppAgentOperations(Collection<AppAgentOperation> appAgentOperations) {
        this.appAgentOperations = appAgentOperations;
    }
}
