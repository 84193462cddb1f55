package com.fenvetra.ee.util.spi;

import java.util.concurrent.CancellationException;

/** How a call to a service went: its status code, and the error, if any. */
public class ServiceResult {

    private int statusCode;
    private boolean error;
    private String errorMessage;
    private Exception exception;
    private boolean throttled;

    public int getStatusCode() {
        return statusCode;
    }

    public int getStatus() {
        return statusCode;
    }

    public int getResponseCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean hasErrorStatus() {
        return statusCode >= 400;
    }

    public boolean isErrorStatus() {
        return hasErrorStatus();
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public boolean hasError() {
        return error;
    }

    /** Failed: an error, or an error status. */
    public boolean hasFailed() {
        return error || hasErrorStatus();
    }

    public boolean isFailure() {
        return hasFailed();
    }

    public boolean isFailed() {
        return hasFailed();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getError() {
        return errorMessage;
    }

    public String getFailureMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public boolean hasException() {
        return exception != null;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public boolean isCanceled() {
        return exception instanceof CancellationException || exception instanceof InterruptedException;
    }

    /** Fatal: failed with a runtime exception, a fault of the agent rather than of the connection. */
    public boolean isFatal() {
        return exception instanceof RuntimeException;
    }

    /** Throttled: the service turned the call away for now. */
    public boolean isThrottled() {
        return throttled;
    }

    public void markThrottled() {
        throttled = true;
    }

    public boolean isRejected() {
        return throttled;
    }

    public boolean isSuppressed() {
        return throttled;
    }
}
