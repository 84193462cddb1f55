package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

/**
 * An error written through a logging framework.
 */
public interface ErrorLogSink extends TransactionError {
}
