package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import java.util.Map;

public interface ITransactionHandler {
    boolean addCallGraphEntries(Map arg0);

    boolean addCallGraphEntry(String arg0, String arg1);

    boolean applyDetailString(String arg0);

    boolean continueWithCorrelation(String arg0, String arg1, Map arg2);

    boolean endTransaction(String arg0, boolean arg1);

    boolean endTransaction(CorrelationKey arg0, boolean arg1);

    boolean endTransactionByName(String arg0, boolean arg1);

    int getActiveCount();

    int getPendingCount();

    boolean reportError(String arg0, Throwable arg1);

    String resumeTransaction(String arg0, String arg1, boolean arg2);

    String startTransaction(String arg0, String arg1, boolean arg2);

    TransactionInfo startTransaction(TransactionInfo arg0, boolean arg1);

    void completeTransaction(TransactionContext2 arg0);

    void flush();

    void shutdown();

}
