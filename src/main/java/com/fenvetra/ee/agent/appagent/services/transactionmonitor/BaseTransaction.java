/*
 * Declares what a transaction accepts: added error details and transaction error events.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorDetails;

public interface BaseTransaction {
    void addError(ErrorDetails arg0);

    void onTransactionEvent(TransactionError event);
}
