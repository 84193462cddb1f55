package com.fenvetra.ee.agent.appagent.services.bciengine;

public class InstrumentationException extends RuntimeException {
    public InstrumentationException(String message) {
        super(message);
    }

    public InstrumentationException(String message, Throwable cause) {
        super(message, cause);
    }

    public InstrumentationException(Throwable cause) {
        super(cause);
    }
}
