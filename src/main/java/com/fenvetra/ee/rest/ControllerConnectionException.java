package com.fenvetra.ee.rest;

/**
 * The controller could not be reached.
 */
public class ControllerConnectionException extends ControllerException {
    public ControllerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
