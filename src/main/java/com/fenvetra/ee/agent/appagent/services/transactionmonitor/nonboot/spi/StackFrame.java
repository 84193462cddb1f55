/*
 * A frame whose component id and URI both read as null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class StackFrame {
    public String getComponentId() {
        return null;
    }

    public String getUri() {
        return null;
    }
}
