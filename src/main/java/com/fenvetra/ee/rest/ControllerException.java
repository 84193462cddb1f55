package com.fenvetra.ee.rest;

/**
 * The controller's answer could not be read, or it reported a failure.
 */
public class ControllerException extends RestException {
    public ControllerException(String message) {
        super(message);
    }

    public ControllerException(Throwable cause) {
        super(cause);
    }

    public ControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
