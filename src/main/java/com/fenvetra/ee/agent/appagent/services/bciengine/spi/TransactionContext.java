package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class TransactionContext {
    public boolean getClassName() {
        return false;
    }

    public Object getTarget() {
        return null;
    }
}
