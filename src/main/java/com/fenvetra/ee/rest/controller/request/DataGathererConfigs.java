/*
 * A serializable DTO that pairs a list of data gatherer configurations with a timestamp, with its
 * fields numbered for the TransactionMonitor proto file.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;

import java.util.List;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class DataGathererConfigs implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;
    /**
     * Held as a List, which keeps its elements in the order given.
     */
    @FieldNumber(3)
    private List<ADataGathererConfig> dataGathererConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ADataGathererConfig> getDataGathererConfigs() {
        return dataGathererConfigs;
    }

    /**
     * Keeps the given list itself, so changes the caller makes to it later show through the
     * getter.
     */
    public void setDataGathererConfigs(List<ADataGathererConfig> dataGathererConfigs) {
        this.dataGathererConfigs = dataGathererConfigs;
    }
}
