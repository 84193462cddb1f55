package com.fenvetra.ee.agent.util;

public class ContextFormatter {

    /** The transaction context as text for an error message. */
    public static String describe(Object context) {
        return String.valueOf(context);
    }
}
