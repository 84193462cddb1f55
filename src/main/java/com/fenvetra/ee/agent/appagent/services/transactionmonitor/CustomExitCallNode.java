package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CustomExitCallNode {
    public Object getExitPointConfig() {
        return null;
    }

    public void setNameAsIdentifier(boolean arg0) {
    }
}
