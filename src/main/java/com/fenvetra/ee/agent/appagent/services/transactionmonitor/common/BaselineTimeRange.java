package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The time range a baseline is computed over, as the configuration property gives it; null when the property
 * was never set.
 */
public final class BaselineTimeRange {

    private final String representation;

    public BaselineTimeRange(String representation) {
        this.representation = representation;
    }

    /** The range as the property gave it, so that a new baseline configuration can carry it over. */
    public String getStringRepresentation() {
        return representation;
    }

    @Override
    public String toString() {
        return String.valueOf(representation);
    }
}
