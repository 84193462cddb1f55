package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * Stops the URL capture that the operation of this id started.
 */
public class StopTransientURLCaptureConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    private String transientSessionOpId;

    public String getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }
}
