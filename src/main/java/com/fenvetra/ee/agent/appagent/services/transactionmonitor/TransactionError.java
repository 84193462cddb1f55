/*
 * Lets callers read and update an error through one contract. The abstract methods give its type,
 * key, texts, location, count, code and lifecycle state. The default methods map alias getters
 * onto them, so an implementation supplies only the abstract set. isFlagged, getTimestamp,
 * getErrorId, getIndex, getLoggerData, isEventEnabled and isReportable return fixed values unless
 * they are overridden.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;

/**
 * An error seen in a transaction: a throwable, a logged error or an HTTP error code.
 */
public interface TransactionError {

    ErrorType getErrorType();

    boolean matchesName(String localizedName);

    long getDuration();

    void setDuration(long duration);

    boolean isActive();

    void setActive(boolean active);

    ErrorState getStatus();

    void setStatus(ErrorState status);

    ErrorContext getErrorKey();

    String getTypeName();

    String getMessage();

    String getDetails();

    void setFlagged(boolean flagged);

    boolean isResolved();

    Object getSource();

    String getHost();

    String getPath();

    String getUrl();

    int getCount();

    void setCount(int count);

    int getCode();

    /**
     * Returns the message typed as CharSequence, so a null message yields null.
     */
    default CharSequence getText() {
        return getMessage();
    }

    /**
     * Returns false unless an implementation overrides it; the abstract setFlagged does not feed
     * this default.
     */
    default boolean isFlagged() {
        return false;
    }

    default long getTimestamp() {
        return 0L;
    }

    /**
     * Returns -1 unless overridden, and setErrorId discards its argument, so calling setErrorId
     * alone leaves this value unchanged.
     */
    default long getErrorId() {
        return -1L;
    }

    default void setErrorId(long errorId) {
    }

    /**
     * Aliases getErrorKey, so overriding getErrorKey is enough to change both.
     */
    default ErrorContext getErrorContext() {
        return getErrorKey();
    }

    /**
     * getErrorName, getDisplayName and getDetailName all return getTypeName, so they differ only
     * when overridden.
     */
    default String getErrorName() {
        return getTypeName();
    }

    default String getDisplayName() {
        return getTypeName();
    }

    /**
     * getErrorMessage, getDescription and getText all return getMessage.
     */
    default String getErrorMessage() {
        return getMessage();
    }

    default String getDescription() {
        return getMessage();
    }

    /**
     * getErrorDetails and getDetail both return getDetails.
     */
    default String getErrorDetails() {
        return getDetails();
    }

    default String getDetailName() {
        return getTypeName();
    }

    default CharSequence getDetail() {
        return getDetails();
    }

    /**
     * Same value as getCount.
     */
    default int getErrorCount() {
        return getCount();
    }

    default int getIndex() {
        return 0;
    }

    default Object getLoggerData() {
        return null;
    }

    default boolean isEventEnabled() {
        return false;
    }

    /**
     * Defaults to true, so every error counts as reportable unless an implementation says
     * otherwise.
     */
    default boolean isReportable() {
        return true;
    }

    /**
     * Attaches the context of the transaction that reports the error (its caller chain, or its business
     * transaction's id). Errors that keep no such context ignore it.
     */
    default void setContext(com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorValueWrapper context) {
    }
}
