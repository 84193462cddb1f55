package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class StrutsTransactionContext {
    public boolean getClassName() {
        return false;
    }

    public Object getActionName() {
        return null;
    }

    public Object getMethodName() {
        return null;
    }

    public void getTypeName() {
    }
}
