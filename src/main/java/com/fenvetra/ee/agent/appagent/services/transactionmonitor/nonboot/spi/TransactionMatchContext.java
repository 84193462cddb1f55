package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public interface TransactionMatchContext {
    Object getMatchPointConfig();
}
