package com.fenvetra.ee.agent.appagent.services;

/**
 * Time bounds the agent's periodic services keep to.
 */
public final class TimeSettings {
    /** The shortest interval (ms) at which a stream source is read; shorter asked-for intervals are ignored. */
    public static final long MIN_INTERVAL = 1000L;

    private TimeSettings() {
    }
}
