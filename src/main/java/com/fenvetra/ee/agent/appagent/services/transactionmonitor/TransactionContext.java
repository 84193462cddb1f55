package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

public interface TransactionContext {
    boolean isSuppressed(Object arg0);

    Object attach(Object arg0, TransactionInfo arg1);

    Object getContextResolver();
    String getUniqueIdentifier();

    boolean setUniqueIdentifier(String arg0);

}
