package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CallSiteInfo {
    public boolean getCallType() {
        return false;
    }

    public String getClassName() {
        return null;
    }

    public String getMethodName() {
        return null;
    }
}
