package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CallSiteInfo {
    public boolean getCallType() {
        return false;
    }

    public Object getClassName() {
        return null;
    }

    public Object getMethodName() {
        return null;
    }
}
