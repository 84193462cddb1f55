package com.fenvetra.ee.agent.debug.events;

import java.io.Serializable;

/** What a configuration-channel debug event tells its listeners: a message of the channel. */
public class ConfigurationNotificationPayload implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String message;

    public ConfigurationNotificationPayload(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message == null ? "" : message;
    }
}
