package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;

/**
 * An error written through a logging framework.
 */
public interface ErrorLogSink extends TransactionError {
    /** The error configuration in force when the error is dispatched. */
    void setErrorConfig(ErrorConfiguration errorConfig);
}
