/*
 * For any exit point type and name, nulls included, accept, acceptsTypeName and matches return
 * false and getKey returns null. ExitCallFilterFactory overrides matches, and the other answers
 * pass to subclasses unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitCallFilter {
    public boolean accept(TransactionExitPointType arg0, String arg1) {
        return false;
    }

    public boolean acceptsTypeName(TransactionExitPointType arg0, String arg1) {
        return false;
    }

    public String getKey(TransactionExitPointType arg0, String arg1) {
        return null;
    }

    public boolean matches(TransactionExitPointType arg0, String arg1) {
        return false;
    }
}
