/*
 * Holds one exit call's identity for backend resolution. The exit point type and identifying
 * properties come through the constructors, while the display name, subtype and overflow node are
 * filled in later through setters and stay null until then.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.Map;

/**
 * An exit call as identified by its exit point type and its identifying properties; the optional
 * properties are reported with it but don't tell calls apart.
 */
public class ExitCallInfo {
    private TransactionExitPointType exitPointType;
    /**
     * Raw maps: no key or value types are enforced.
     */
    private Map identifyingProperties;
    private Map optionalProperties;
    private String displayName;
    private String exitPointSubtype;
    // the call node that stands for this exit call once the backend limit is reached
    private CallNode overflowBackend;

    public ExitCallInfo() {
    }

    public ExitCallInfo(Object exitPointType, Map identifyingProperties) {
        // Anything that is not a TransactionExitPointType, null included, leaves the exit point
        // type null while the identifying properties are still kept.
        this(exitPointType instanceof TransactionExitPointType ? (TransactionExitPointType) exitPointType : null,
                identifyingProperties);
    }

    public ExitCallInfo(TransactionExitPointType exitPointType, Map identifyingProperties) {
        // Without optional properties that map stays null, so readers of getOptionalProperties
        // must allow for it.
        this(exitPointType, identifyingProperties, null);
    }

    public ExitCallInfo(TransactionExitPointType exitPointType, Map identifyingProperties, Map optionalProperties) {
        this.exitPointType = exitPointType;
        this.identifyingProperties = identifyingProperties;
        this.optionalProperties = optionalProperties;
    }

    public String getDisplayName() {
        // ExitCallNameResolver falls back on this name when the call key carries no exit name.
        return displayName;
    }

    public String getExitPointSubtype() {
        return exitPointSubtype;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public Map getIdentifyingProperties() {
        return identifyingProperties;
    }

    public String getName2() {
        return null;
    }

    public boolean isOverflowBackend() {
        // True exactly when an overflow node has been set; setting null clears it again.
        return overflowBackend != null;
    }

    public boolean isOverflowBackendRegistered() {
        return false;
    }

    public Map getOptionalProperties() {
        return optionalProperties;
    }

    public CallNode getOverflowBackend() {
        return overflowBackend;
    }

    public void setOverflowBackend(CallNode overflowBackend) {
        this.overflowBackend = overflowBackend;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExitPointSubtype(String exitPointSubtype) {
        this.exitPointSubtype = exitPointSubtype;
    }
}
