package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionConfig {
    public MatchPointResolver getResolver() {
        return null;
    }
    public boolean isEnabled() {
        return false;
    }
}
