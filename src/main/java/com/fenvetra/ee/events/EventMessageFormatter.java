package com.fenvetra.ee.events;

import java.text.MessageFormat;

/**
 * Turns event messages into the summary text of events.
 */
public class EventMessageFormatter {

    private static final EventMessageFormatter INSTANCE = new EventMessageFormatter();

    public static EventMessageFormatter getInstance() {
        return INSTANCE;
    }

    /** The text of the message; null for null, the bare pattern when there are no arguments. */
    public String format(EventMessage message) {
        if (message == null || message.getPattern() == null) {
            return null;
        }
        Object[] arguments = message.getArguments();
        if (arguments == null || arguments.length == 0) {
            return message.getPattern();
        }
        return MessageFormat.format(message.getPattern(), arguments);
    }
}
