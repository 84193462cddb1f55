package com.fenvetra.ee.agent.appagent.services.bciengine;

public class BciEngineException extends RuntimeException {
    public BciEngineException(String message) {
        super(message);
    }

    public BciEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public BciEngineException(Throwable cause) {
        super(cause);
    }
}
