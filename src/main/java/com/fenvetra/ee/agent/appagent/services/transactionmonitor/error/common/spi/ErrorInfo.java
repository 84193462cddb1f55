package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;

/**
 * Base of the errors that are identified by a key and a name.
 */
public abstract class ErrorInfo {

    private final ThrowableSnapshot snapshot;
    private long errorId = -1L;

    protected ErrorInfo(ThrowableSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public ThrowableSnapshot getSnapshot() {
        return snapshot;
    }

    public abstract ErrorType getErrorType();

    public abstract boolean isIgnored(String errorMessage);

    public abstract String getName();

    public abstract String getMessage();

    public abstract ErrorContext getIdentity();

    public abstract String getKey();

    public abstract String getDetails();

    public abstract String getSummary();

    public abstract String getCategory();

    public long getErrorId() {
        return errorId;
    }

    public void setErrorId(long errorId) {
        this.errorId = errorId;
    }

    public ErrorContext getErrorKey() {
        return getIdentity();
    }

    public ErrorContext getErrorContext() {
        return getIdentity();
    }

    public String getDisplayName() {
        return getName();
    }

    public String getDescription() {
        return getMessage();
    }

    public String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (ThrowableSnapshot ts = snapshot; ts != null; ts = ts.getCause()) {
            sb.append(ts.getClassName()).append('\n');
            for (StackTraceElement element : ts.getStackTrace()) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        return sb.toString();
    }
}
