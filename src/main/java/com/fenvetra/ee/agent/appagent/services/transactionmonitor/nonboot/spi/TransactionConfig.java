package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/** The configuration of one entry point type: the match point configuration its transactions are matched with. */
public class TransactionConfig extends Clock implements TransactionMatchContext {
    private volatile TransactionMatchPointConfig matchPointConfig;

    public MatchPointResolver getResolver() {
        return null;
    }
    public boolean isEnabled() {
        return false;
    }

    @Override
    public TransactionMatchPointConfig getMatchPointConfig() {
        return matchPointConfig;
    }

    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }
}
