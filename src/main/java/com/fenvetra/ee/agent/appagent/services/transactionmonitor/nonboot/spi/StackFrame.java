package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class StackFrame {
    public boolean getComponentId() {
        return false;
    }

    public String getUri() {
        return null;
    }
}
