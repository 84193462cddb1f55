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

    String getSource();

    String getHost();

    String getPath();

    String getUrl();

    int getCount();

    void setCount(int count);

    int getCode();

    default CharSequence getText() {
        return getMessage();
    }

    default boolean isFlagged() {
        return false;
    }

    default long getTimestamp() {
        return 0L;
    }
}
