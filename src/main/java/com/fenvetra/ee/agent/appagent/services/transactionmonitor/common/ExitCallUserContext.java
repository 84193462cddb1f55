package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ExitCallUserContext {
    public void reset() {
    }
}
