package com.fenvetra.ee.events;

import java.io.Serializable;

/**
 * The summary of an event before it is formatted: a pattern and its arguments.
 */
public class EventMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pattern;
    private Object[] arguments;

    /** @param pattern a {@link java.text.MessageFormat} pattern that the arguments fill in */
    public EventMessage(String pattern, Object... arguments) {
        this.pattern = pattern;
        this.arguments = arguments;
    }

    public String getPattern() {
        return pattern;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
