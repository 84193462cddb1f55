/*
 * Business transaction context whose isReleased returns false in every case.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class BusinessTransactionContext {
    public boolean isReleased() {
        return false;
    }
}
