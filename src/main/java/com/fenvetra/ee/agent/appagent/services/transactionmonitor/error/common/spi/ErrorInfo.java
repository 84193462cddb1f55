package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;

/**
 * Base of the errors that are identified by a key and a name.
 */
public abstract class ErrorInfo implements TransactionError {

    private final ThrowableSnapshot snapshot;
    private long duration;
    private boolean active;
    private ErrorState status;
    private int count = 1;
    private boolean flagged;

    protected ErrorInfo(ThrowableSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public ThrowableSnapshot getSnapshot() {
        return snapshot;
    }

    public abstract boolean isIgnored(String errorMessage);

    public abstract String getName();

    public abstract ErrorContext getIdentity();

    public abstract String getKey();

    public abstract String getSummary();

    public abstract String getCategory();

    public boolean matchesName(String localizedName) {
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

    public ErrorContext getErrorKey() {
        return getIdentity();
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
        return false;
    }

    public String getSource() {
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
