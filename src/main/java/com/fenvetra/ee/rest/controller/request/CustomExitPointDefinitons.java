/*
 * A serializable DTO that carries custom exit point definitions and backend discovery settings
 * under one timestamp, with its fields numbered for the TransactionMonitor proto file.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

import java.util.Collection;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class CustomExitPointDefinitons implements SingularitySerializable {

    /**
     * The class version for Java serialization, also flagged by the marker annotation.
     */
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * The numbers run from 2 and give each field's place in the proto file named on the class.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<CustomExitPointDefinition> definitions;
    @FieldNumber(4)
    private Collection<BackendDiscoveryConfig> backendConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<CustomExitPointDefinition> getDefinitions() {
        return definitions;
    }

    /**
     * Stores the caller's collection itself, not a copy, so later changes to it show through the
     * getter; null is stored as is.
     */
    public void setDefinitions(Collection<CustomExitPointDefinition> definitions) {
        this.definitions = definitions;
    }

    public Collection<BackendDiscoveryConfig> getBackendConfigs() {
        return backendConfigs;
    }

    public void setBackendConfigs(Collection<BackendDiscoveryConfig> backendConfigs) {
        this.backendConfigs = backendConfigs;
    }
}
