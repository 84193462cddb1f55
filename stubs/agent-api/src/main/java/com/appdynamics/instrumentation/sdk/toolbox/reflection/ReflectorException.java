// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.toolbox.reflection;

public class ReflectorException extends Exception {
    public ReflectorException(String message) {
        super(message);
    }

    public ReflectorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectorException(Throwable cause) {
        super(cause);
    }
}
