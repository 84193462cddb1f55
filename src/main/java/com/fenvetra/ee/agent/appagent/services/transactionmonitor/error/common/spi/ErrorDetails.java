package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

/**
 * An error handed to the transaction monitor from outside it (through the kernel); it is a transaction
 * error like those the monitor detects itself.
 */
public interface ErrorDetails extends TransactionError {
}
