/*
 * Names the session and operation of one discovery URL capture, as two plain strings that start
 * null.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The session of a URL capture of business transaction discovery.
 */
public class TransientBTURLConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    private String transientSessionId;
    /**
     * Identifies this capture within the session.
     */
    private String transientSessionOpId;

    public String getTransientSessionId() {
        return transientSessionId;
    }

    public void setTransientSessionId(String transientSessionId) {
        this.transientSessionId = transientSessionId;
    }

    public String getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }
}
