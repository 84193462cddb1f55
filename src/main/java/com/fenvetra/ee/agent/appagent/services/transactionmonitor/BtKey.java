/*
 * A key class whose constructors, including the five-argument one, store nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class BtKey {
    public BtKey() {
    }

    public BtKey(long arg0, String arg1, boolean arg2, boolean arg3, String arg4) {
    }
}
