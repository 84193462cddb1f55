package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AConfigObject;

import java.util.Collection;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class LatestConfigChangeInfo implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<AConfigObject> configObjects;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<AConfigObject> getConfigObjects() {
        return configObjects;
    }

    public void setConfigObjects(Collection<AConfigObject> configObjects) {
        this.configObjects = configObjects;
    }
}
