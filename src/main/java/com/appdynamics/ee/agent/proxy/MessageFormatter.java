package com.appdynamics.ee.agent.proxy;

import java.text.MessageFormat;

/**
 * Fills the {0}, {1}, ... places of a log message pattern.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
