package com.fenvetra.ee.controller.api.dto;

/**
 * When a request counts as stalled: after an absolute time, or a multiple of its slow threshold.
 */
public class StallConfiguration implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private int absoluteTimeInSecs;
    @FieldNumber(3)
    private int btSLAViolationMultiplier;

    public int getAbsoluteTimeInSecs() {
        return absoluteTimeInSecs;
    }

    public void setAbsoluteTimeInSecs(int absoluteTimeInSecs) {
        this.absoluteTimeInSecs = absoluteTimeInSecs;
    }

    public int getBtSLAViolationMultiplier() {
        return btSLAViolationMultiplier;
    }

    public void setBtSLAViolationMultiplier(int btSLAViolationMultiplier) {
        this.btSLAViolationMultiplier = btSLAViolationMultiplier;
    }

    /** A request stalls when it takes 300 times the slow threshold of its business transaction. */
    public static StallConfiguration getDefaultStallConfiguration() {
        StallConfiguration config = new StallConfiguration();
        config.setBtSLAViolationMultiplier(300);
        return config;
    }
}
