package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/**
 * Finds the live transaction context that a carried {@link TransactionInfo} (for instance the record handed
 * to an asynchronous task) belongs to.
 */
public interface TransactionContextResolver {
    TransactionContext2 resolve(TransactionInfo info);
}
