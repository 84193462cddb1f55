package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.logging.Logger2;

/** Makes the typed bindings that a transaction's state holds. */
public class TypedBindingsFactory {

    private TypedBindingsFactory() {
    }

    /** New, empty bindings that log replaced bindings at debug level to the logger (may be null). */
    public static TypedBindings create(Logger2 logger) {
        return new TypedBindings(logger);
    }
}
