package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class MonitorContext {
    public Object getAgentState() {
        return null;
    }

    public Object getParameterCapture() {
        return null;
    }

    public Object getRuntime() {
        return null;
    }

    public TransactionMonitor getTransactionMonitor() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
    }
}
