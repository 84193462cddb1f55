/*
 * A serializable DTO that pairs a timestamp with a configuration value of any type, with its
 * fields numbered for the TransactionMonitor proto file.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class LatestConfigChangeInfo<T> implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;
    /**
     * T is erased at run time, so serialization only sees the class of the object actually stored
     * here.
     */
    @FieldNumber(3)
    private T configObjects;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public T getConfigObjects() {
        return configObjects;
    }

    public void setConfigObjects(T configObjects) {
        this.configObjects = configObjects;
    }
}
