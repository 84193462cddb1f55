/*
 * Contract for a transaction context that checks suppression, attaches a transaction record to an
 * activity, exposes a context resolver, and reads or replaces a string identifier.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

public interface TransactionContext {
    boolean isSuppressed(Object arg0);

    TransactionInfo attach(Object activity, TransactionInfo info);

    TransactionContextResolver getContextResolver();
    String getUniqueIdentifier();

    boolean setUniqueIdentifier(String arg0);

}
