package com.fenvetra.ee.agent.appagent.services.bciengine;

public class RuleCompilationException extends RuntimeException {
    public RuleCompilationException(String message) {
        super(message);
    }

    public RuleCompilationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuleCompilationException(Throwable cause) {
        super(cause);
    }
}
