package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

/**
 * Per-index state kept for the ids of the instrumented methods, up to a fixed capacity.
 */
abstract class ConfigurationHolder {
    /** The number of ids that can be held. */
    public abstract short getCapacity();

    protected boolean isValidIndex(int index) {
        return index >= 0 && index < getCapacity();
    }

    public abstract void reset();

    public abstract void shutdown();
}
