/*
 * A serializable DTO that pairs one memory configuration and an array of instance tracker
 * configurations with a timestamp, with its fields numbered for the Memory proto file rather than
 * TransactionMonitor.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;

@ProtoFile(fileName = "Memory.proto")
public class MemoryConfigurationInfo implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * As in the TransactionMonitor DTOs, the numbering starts at 2.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private MemoryConfiguration memoryConfiguration;
    /**
     * An array, not a collection: the getter and setter pass the same array back and forth, so
     * writes to its elements by either side show through.
     */
    @FieldNumber(4)
    private InstanceTrackerConfiguration[] instanceTrackerConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public MemoryConfiguration getMemoryConfiguration() {
        return memoryConfiguration;
    }

    public void setMemoryConfiguration(MemoryConfiguration memoryConfiguration) {
        this.memoryConfiguration = memoryConfiguration;
    }

    public InstanceTrackerConfiguration[] getInstanceTrackerConfigs() {
        return instanceTrackerConfigs;
    }

    public void setInstanceTrackerConfigs(InstanceTrackerConfiguration[] instanceTrackerConfigs) {
        this.instanceTrackerConfigs = instanceTrackerConfigs;
    }
}
