package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.proto.ConfigurationListener;

import java.util.Set;

/**
 * A configuration channel to the controller: where its requests go, how many have failed in a
 * row, and who listens to the requests and responses.
 */
public interface ChannelHost {
    ScheduledHandle getOwner();

    /** Asks the controller for the configuration now. */
    void register();

    String getName();

    int getPort();

    String getHost();

    String getPath();

    int getFailureCount();

    void incrementFailures();

    void resetFailures();

    void addListener(ConfigurationListener listener);

    void removeListener(ConfigurationListener listener);

    Set<ConfigurationListener> getListeners();
}
