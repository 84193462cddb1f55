package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ExitCallNamer {
    public Object createTransaction(String arg0) {
        return null;
    }

}
