package com.fenvetra.ee.agent.appagent.services.bciengine;

public class RetransformException extends RuntimeException {
    public RetransformException(String message) {
        super(message);
    }

    public RetransformException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetransformException(Throwable cause) {
        super(cause);
    }
}
