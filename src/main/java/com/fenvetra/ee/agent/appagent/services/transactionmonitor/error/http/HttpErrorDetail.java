/*
 * Holds one HTTP error as a transaction error: code, message and URL are copied from an HttpError,
 * or given by a subclass through the protected constructor, and the transaction key serves as the
 * error's source. The type name "HTTP Error <code>" is the base of the error key and of name
 * matching, and it stands in for the message when none was given. Count starts at 1 and flagged at
 * true. The error id stays -1 until setErrorId assigns another, which isResolved reports.
 * Duration, active state and status are plain fields that callers set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;

/**
 * The transaction error made from an HTTP error code.
 */
public class HttpErrorDetail implements TransactionError, HttpErrorMarker {

    private final int code;
    private final String message;
    private final String url;
    private final String transactionKey;
    private long duration;
    private boolean active;
    private ErrorState status;
    /**
     * Starts at one because the detail stands for the occurrence it was made from; setCount
     * replaces the value rather than adding to it.
     */
    private int count = 1;
    private boolean flagged = true;
    /**
     * -1 means no id is assigned; isResolved compares against it, so setting -1 again makes the
     * error unresolved.
     */
    private long errorId = -1L;

    public HttpErrorDetail(HttpError error, String transactionKey) {
        // The code, message and URL are read from the HttpError once, here; they are not looked up
        // again later.
        this(error.getCode(), error.getMessage(), error.getUrl(), transactionKey);
    }

    protected HttpErrorDetail(int code, String message, String url, String transactionKey) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.transactionKey = transactionKey;
    }

    public ErrorType getErrorType() {
        return null;
    }

    public boolean matchesName(String localizedName) {
        // Compares with the built type name, so code 404 matches only "HTTP Error 404"; a null
        // argument gives false.
        return getTypeName().equals(localizedName);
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
        // Keyed by type name alone, so all details with the same code share one key whatever their
        // URL or message.
        return new StringErrorKey(getTypeName());
    }

    public String getTypeName() {
        return "HTTP Error " + code;
    }

    public String getMessage() {
        // A null message falls back to the type name, e.g. "HTTP Error 500"; an empty message is
        // returned as it is.
        return message == null ? getTypeName() : message;
    }

    public String getDetails() {
        // The URL doubles as the details text and is also what getUrl returns.
        return url;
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

    public long getErrorId() {
        return errorId;
    }

    public void setErrorId(long errorId) {
        this.errorId = errorId;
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
        return url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCode() {
        return code;
    }
}
