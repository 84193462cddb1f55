package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * What a transaction reports about the error it ended with: the message set when an error rule classed it.
 */
public class ErrorDetails {

    private volatile String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
