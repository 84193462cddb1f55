/*
 * Answers tag queries with no tag: getTag, tag and tagIfAbsent return null and hasTag returns
 * false for any arguments. Neither constructor keeps its arguments.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionManager;
import com.fenvetra.ee.util.collections.PropertyMap;

public class ObjectTransactionTracker {
    public ObjectTransactionTracker() {
    }

    public ObjectTransactionTracker(PropertyMap arg0, TransactionManager arg1) {
    }

    public TransactionInfo getTag(Object arg0) {
        return null;
    }

    public boolean hasTag(Object arg0) {
        return false;
    }

    public TransactionInfo tag(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public TransactionInfo tagIfAbsent(Object arg0, TransactionInfo arg1) {
        return null;
    }
}
