package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.util.org.apache.log4j.Logger;

/** Follows which state the configuration channel is in, and logs each change of state. */
public final class ConfigChannelTracker {
    private static final ConfigChannelTracker INSTANCE = new ConfigChannelTracker();

    private volatile Object current;

    private ConfigChannelTracker() {
    }

    public static ConfigChannelTracker getInstance() {
        return INSTANCE;
    }

    /** Records the channel's new state; logs the change at debug level. */
    public void track(Object channelState, Logger logger) {
        Object previous = current;
        current = channelState;
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("Configuration channel state: " + name(previous) + " -> " + name(channelState));
        }
    }

    private static String name(Object state) {
        return state == null ? "none" : state.getClass().getSimpleName();
    }
}
