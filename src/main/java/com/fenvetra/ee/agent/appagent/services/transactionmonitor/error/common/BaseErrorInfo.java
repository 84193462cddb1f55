/*
 * Holds no error state of its own. Each setter, such as setDuration, setActive, setStatus,
 * setFlagged or setCount, writes through to the wrapped error, so other holders of that error see
 * the change. Each getter returns the wrapped error's current value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;

/**
 * Wraps another error and forwards to it; subclasses change what they need.
 */
public abstract class BaseErrorInfo implements TransactionError {

    /**
     * The only field; every forwarding method reads it, and it is fixed at construction.
     */
    private final TransactionError wrapped;

    /**
     * Takes Object and casts it: a non-TransactionError argument throws ClassCastException here,
     * while null is stored and makes every later call throw NullPointerException.
     */
    protected BaseErrorInfo(Object error) {
        this.wrapped = (TransactionError) error;
    }

    public ErrorType getErrorType() {
        return wrapped.getErrorType();
    }

    public boolean matchesName(String localizedName) {
        return wrapped.matchesName(localizedName);
    }

    public long getDuration() {
        return wrapped.getDuration();
    }

    public void setDuration(long duration) {
        wrapped.setDuration(duration);
    }

    public boolean isActive() {
        return wrapped.isActive();
    }

    public void setActive(boolean active) {
        wrapped.setActive(active);
    }

    public ErrorState getStatus() {
        return wrapped.getStatus();
    }

    public void setStatus(ErrorState status) {
        wrapped.setStatus(status);
    }

    public ErrorContext getErrorKey() {
        return wrapped.getErrorKey();
    }

    public String getTypeName() {
        return wrapped.getTypeName();
    }

    public String getMessage() {
        return wrapped.getMessage();
    }

    public String getDetails() {
        return wrapped.getDetails();
    }

    public void setFlagged(boolean flagged) {
        wrapped.setFlagged(flagged);
    }

    public boolean isResolved() {
        return wrapped.isResolved();
    }

    public Object getSource() {
        return wrapped.getSource();
    }

    public String getHost() {
        return wrapped.getHost();
    }

    public String getPath() {
        return wrapped.getPath();
    }

    public String getUrl() {
        return wrapped.getUrl();
    }

    public int getCount() {
        return wrapped.getCount();
    }

    public void setCount(int count) {
        wrapped.setCount(count);
    }

    public int getCode() {
        return wrapped.getCode();
    }
}
