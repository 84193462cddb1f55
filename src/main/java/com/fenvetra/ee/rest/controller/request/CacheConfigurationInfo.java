/*
 * Holds a timestamp and an array of CustomCacheConfiguration entries, tied by its annotations to
 * Memory.proto with field numbers 2 and 3.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

@ProtoFile(fileName = "Memory.proto")
public class CacheConfigurationInfo implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Numbering starts at 2; no field is given 1.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private CustomCacheConfiguration[] customCacheConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CustomCacheConfiguration[] getCustomCacheConfigs() {
        return customCacheConfigs;
    }

    /**
     * The array is stored by reference, so element changes by the caller show through
     * getCustomCacheConfigs; null is accepted.
     */
    public void setCustomCacheConfigs(CustomCacheConfiguration[] customCacheConfigs) {
        this.customCacheConfigs = customCacheConfigs;
    }
}
