/*
 * Holds whether a threshold's warning and critical levels are on. Both fields are plain booleans,
 * so a new Threshold has both levels off until their setters are called.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A threshold of a service level agreement ({@code SLA}): whether its warning and critical levels are on.
 */
@ProtoFile("TransactionMonitor.proto")
public class Threshold implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Numbered fields start at 2 here, as they do in StallConfiguration.
     */
    @FieldNumber(2)
    private boolean warningThresholdEnabled;
    /**
     * Set independently of the warning flag, so the critical level can be on while warning is off.
     */
    @FieldNumber(3)
    private boolean criticalThresholdEnabled;

    public boolean isWarningThresholdEnabled() {
        return warningThresholdEnabled;
    }

    public void setWarningThresholdEnabled(boolean warningThresholdEnabled) {
        this.warningThresholdEnabled = warningThresholdEnabled;
    }

    public boolean isCriticalThresholdEnabled() {
        return criticalThresholdEnabled;
    }

    public void setCriticalThresholdEnabled(boolean criticalThresholdEnabled) {
        this.criticalThresholdEnabled = criticalThresholdEnabled;
    }
}
