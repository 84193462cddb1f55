/*
 * A key class whose two-string constructor keeps neither argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class BtSummaryKey {
    public BtSummaryKey() {
    }

    public BtSummaryKey(String arg0, String arg1) {
    }
}
