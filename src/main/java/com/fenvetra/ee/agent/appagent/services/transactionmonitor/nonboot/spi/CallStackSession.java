package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class CallStackSession {
    public boolean getEntryPoint() {
        return false;
    }

    public boolean isAnonymous() {
        return false;
    }
}
