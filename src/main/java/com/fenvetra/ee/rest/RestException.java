package com.fenvetra.ee.rest;

/**
 * A request to or from the controller could not be built, read or answered.
 */
public class RestException extends Exception {
    public RestException(String message) {
        super(message);
    }

    public RestException(Throwable cause) {
        super(cause);
    }

    public RestException(String message, Throwable cause) {
        super(message, cause);
    }
}
