package com.fenvetra.ee.agent.resolver;

/**
 * Where the resolution of a node's name stands: active while a resolution is under way, complete
 * once it found the name.
 */
public final class ResolutionState {
    private final boolean active;
    private final boolean complete;

    public ResolutionState(boolean active, boolean complete) {
        this.active = active;
        this.complete = complete;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isComplete() {
        return complete;
    }
}
