/*
 * A holder whose getState always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class InvocationStateHolder {
    public Object getState() {
        return null;
    }
}
