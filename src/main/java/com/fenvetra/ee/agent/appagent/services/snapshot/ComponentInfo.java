package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * A component that exit calls go to: its call type and the identifier it was registered with.
 * A component registered again with another identifier is marked conflicted, once.
 */
public class ComponentInfo {
    private final String callType;
    private final String identifier;
    private volatile String conflictedComponentId;

    public ComponentInfo(String callType, String identifier) {
        this.callType = callType;
        this.identifier = identifier;
    }

    public String getCallType() {
        return callType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isConflicted() {
        return conflictedComponentId != null;
    }

    public void markConflicted(String componentId) {
        this.conflictedComponentId = componentId;
    }
}
