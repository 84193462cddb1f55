package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

/**
 * An error the application reported through the agent API, already in its final form.
 */
public interface ReportedError extends TransactionError {
}
