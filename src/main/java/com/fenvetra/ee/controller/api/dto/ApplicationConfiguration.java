/*
 * Groups a node's call graph and stall settings with an async activity flag, as fields 2 to 4
 * after the inherited id; all start unset as null, null and false.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * The application-wide configuration that a node receives: call graphs, stalls, async activities.
 */
public class ApplicationConfiguration extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private CallGraphConfiguration callGraphConfiguration;
    @FieldNumber(3)
    private StallConfiguration stallConfig;
    /**
     * A primitive, so an unset flag reads as false rather than null.
     */
    @FieldNumber(4)
    private boolean asyncActivitySupported;

    public CallGraphConfiguration getCallGraphConfiguration() {
        return callGraphConfiguration;
    }

    public void setCallGraphConfiguration(CallGraphConfiguration callGraphConfiguration) {
        this.callGraphConfiguration = callGraphConfiguration;
    }

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }

    public boolean isAsyncActivitySupported() {
        return asyncActivitySupported;
    }

    public void setAsyncActivitySupported(boolean asyncActivitySupported) {
        this.asyncActivitySupported = asyncActivitySupported;
    }
}
