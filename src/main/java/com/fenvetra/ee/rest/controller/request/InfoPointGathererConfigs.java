/*
 * A serializable DTO that pairs the info point gatherer configurations with a timestamp, with its
 * fields numbered for the TransactionMonitor proto file.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Collection;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class InfoPointGathererConfigs implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * As in the other DTOs of this package, the field numbers start at 2.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<InfoPointGathererConfig> infoPointGathererConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<InfoPointGathererConfig> getInfoPointGathererConfigs() {
        return infoPointGathererConfigs;
    }

    /**
     * Stores the caller's collection itself rather than a copy; null is kept as is.
     */
    public void setInfoPointGathererConfigs(Collection<InfoPointGathererConfig> infoPointGathererConfigs) {
        this.infoPointGathererConfigs = infoPointGathererConfigs;
    }
}
