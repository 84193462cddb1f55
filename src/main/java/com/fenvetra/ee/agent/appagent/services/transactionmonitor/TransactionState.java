/*
 * Holds no state: both constructors ignore their arguments and getName returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionState {
    public TransactionState() {
    }

    public TransactionState(String arg0) {
    }

    public String getName() {
        return null;
    }
}
