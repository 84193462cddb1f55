/*
 * Wraps a Throwable as a transaction error, taking a ThrowableSnapshot of it at construction and
 * keeping the transaction key as the error's source. The live throwable's class name serves as the
 * type name, the error key and the match name. The message comes from the snapshot, and the
 * details are the live throwable's printed stack trace. The error id starts at -1, and isResolved
 * turns true once another id is set. Count starts at 1 and flagged at false; host, path and URL
 * are null and the code is 0.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An exception thrown or logged inside a transaction.
 */
public class LoggedThrowable implements TransactionError {

    private final Throwable throwable;
    private final ThrowableSnapshot snapshot;
    private final String transactionKey;
    /**
     * -1 marks that no id is assigned yet; getErrorId and getId both return this field.
     */
    private long errorId = -1L;
    private StackTraceErrorInfo stackTraceInfo;
    private long duration;
    private boolean active;
    private ErrorState status;
    private int count = 1;
    private boolean flagged;

    public LoggedThrowable(Throwable throwable, String transactionKey) {
        this.throwable = throwable;
        // The snapshot is taken once here, so getMessage describes the entry as it was captured at
        // construction.
        this.snapshot = new ThrowableSnapshot(throwable);
        this.transactionKey = transactionKey;
    }

    public ThrowableSnapshot getSnapshot() {
        return snapshot;
    }

    public String getThrowableClassName() {
        return throwable.getClass().getName();
    }

    public String getThrowableName() {
        // The simple name drops the package, e.g. java.io.IOException gives IOException;
        // getThrowableClassName keeps the package.
        return throwable.getClass().getSimpleName();
    }

    public String getTypeName(ThrowableSnapshot entry) {
        return entry.getClassName();
    }

    public String getDescription(ThrowableSnapshot entry) {
        String message = entry.getMessage();
        // Without a message only the class name is returned; otherwise the entry's class name and
        // message are joined by ": ", e.g. "java.io.IOException: disk full".
        return message == null ? entry.getClassName() : entry.getClassName() + ": " + message;
    }

    public String getStackTrace() {
        StringWriter out = new StringWriter();
        // Writes the throwable's printStackTrace output into an in-memory writer; the text is
        // rebuilt on every call, so each getDetails call repeats this work.
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public long getErrorId() {
        return errorId;
    }

    public void setErrorId(long errorId) {
        this.errorId = errorId;
    }

    public long getId() {
        return errorId;
    }

    public StackTraceErrorInfo getStackTraceInfo() {
        return stackTraceInfo;
    }

    public void setStackTraceInfo(StackTraceErrorInfo stackTraceInfo) {
        this.stackTraceInfo = stackTraceInfo;
    }

    /**
     * Has the same effect as setStackTraceInfo; both write the one field.
     */
    public void setStackTraceError(StackTraceErrorInfo stackTraceInfo) {
        this.stackTraceInfo = stackTraceInfo;
    }

    public ErrorType getErrorType() {
        return ErrorType.THROWABLE;
    }

    public boolean matchesName(String localizedName) {
        // Matches on the fully qualified class name, so a simple name such as "IOException" does
        // not match.
        return getThrowableClassName().equals(localizedName);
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
        // Every throwable of the same class shares one key, whatever its message.
        return new StringErrorKey(getThrowableClassName());
    }

    public String getTypeName() {
        return getThrowableClassName();
    }

    public String getMessage() {
        return getDescription(snapshot);
    }

    public String getDetails() {
        return getStackTrace();
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isResolved() {
        // True after any setErrorId call with a value other than -1.
        return errorId != -1L;
    }

    public String getSource() {
        return transactionKey;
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
