/*
 * Abstract TransactionError that keeps the common mutable state of an error and derives the rest
 * from a few abstract members. That state is the controller id, duration, active flag, status,
 * flag and count. Subclasses supply the name, message and identity. The key and context getters
 * both return the identity, the display and type names return the name, and the description
 * returns the message. Source, host, path and url are null here and the code is 0, for subclasses
 * to override.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;

/**
 * Base of the errors that are identified by a key and a name.
 */
public abstract class ErrorInfo implements TransactionError {

    private final ThrowableSnapshot snapshot;
    /**
     * -1 marks an error with no id yet; isResolved turns true once any other value is set.
     */
    private long errorId = -1L;
    private long duration;
    private boolean active;
    /**
     * Null until setStatus is called.
     */
    private ErrorState status;
    /**
     * A new error already has a count of 1.
     */
    private int count = 1;
    private boolean flagged;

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
        // Walks the snapshot and then each cause. For every throwable it writes a class-name line,
        // then one tab-indented "at" line per frame. An exception with two frames and a cause with
        // one gives five lines. A null snapshot gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (ThrowableSnapshot ts = snapshot; ts != null; ts = ts.getCause()) {
            sb.append(ts.getClassName()).append('\n');
            for (StackTraceElement element : ts.getStackTrace()) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        return sb.toString();
    }

    public boolean matchesName(String localizedName) {
        // A null name never matches; the comparison is exact and case-sensitive.
        return localizedName != null && localizedName.equals(getName());
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ErrorState getStatus() {
        return status;
    }

    public void setStatus(ErrorState status) {
        this.status = status;
    }

    public String getTypeName() {
        return getName();
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isResolved() {
        return errorId != -1L;
    }

    public Object getSource() {
        return null;
    }

    public String getHost() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCode() {
        return 0;
    }
}
