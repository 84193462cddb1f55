package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionConfig extends Clock {
    public MatchPointResolver getResolver() {
        return null;
    }
    public boolean isEnabled() {
        return false;
    }
}
