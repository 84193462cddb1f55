/*
 * Reports no parent timestamp: getTimestamp returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class ParentTransactionInfo {
    public String getTimestamp() {
        return null;
    }
}
