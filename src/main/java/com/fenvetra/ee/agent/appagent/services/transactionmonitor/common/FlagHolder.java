/*
 * A get/set pair for flags where setFlags stores nothing and getFlags returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class FlagHolder {
    public Object getFlags() {
        return null;
    }

    public void setFlags(Object arg0) {
    }
}
