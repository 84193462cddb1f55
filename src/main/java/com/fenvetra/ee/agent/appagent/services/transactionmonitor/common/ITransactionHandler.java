/*
 * Contract for driving transactions from outside instrumentation. Transactions can be started,
 * resumed, continued with a correlation given as a CorrelationKey or a string, and ended by key,
 * string or name. It also adds call graph entries and detail, reports errors, and gives active and
 * pending counts. Most operations return a boolean; startTransaction and resumeTransaction return
 * a string, or a TransactionInfo for the object form of start. completeTransaction, flush and
 * shutdown return nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import java.util.Map;

public interface ITransactionHandler {
    boolean addCallGraphEntries(Map<String, String> paramMap);

    boolean addCallGraphEntry(String paramString1, String paramString2);

    boolean applyDetailString(String paramString);

    boolean continueWithCorrelation(CorrelationKey paramCorrelationKey, String paramString, Map<String, String> paramMap);

    boolean endTransaction(CorrelationKey paramCorrelationKey, boolean paramBoolean);

    boolean continueWithCorrelation(String paramString1, String paramString2, Map<String, String> paramMap);

    boolean endTransaction(String paramString, boolean paramBoolean);

    boolean endTransactionByName(String paramString, boolean paramBoolean);

    int getActiveCount();

    int getPendingCount();

    boolean reportError(String paramString, Throwable paramThrowable);

    String resumeTransaction(String paramString1, String paramString2, boolean paramBoolean);

    String startTransaction(String paramString1, String paramString2, boolean paramBoolean);

    TransactionInfo startTransaction(TransactionInfo paramTransactionInfo, boolean paramBoolean);

    void completeTransaction(TransactionContext2 paramTransactionContext2);

    void flush();

    void shutdown();

}
