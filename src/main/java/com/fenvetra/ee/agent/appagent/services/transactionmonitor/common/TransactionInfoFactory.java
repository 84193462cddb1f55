package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/** Makes the info of a transaction (not an exit), named by the name registry. */
public class TransactionInfoFactory {

    public TransactionInfo create(TransactionContext2 transaction) {
        return new TransactionInfo(transaction, transaction.getBusinessTransaction(), false,
                AgentContext.getNameRegistry().resolveName(transaction));
    }
}
