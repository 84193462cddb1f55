package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * Hands a match point configuration built on the fly (the one definition a live-mode session looks for)
 * to a transaction detector as its match context.
 */
public class MatchPointConfigAdapter implements TransactionMatchContext {
    private final TransactionMatchPointConfig matchPointConfig;

    public MatchPointConfigAdapter(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    @Override
    public TransactionMatchPointConfig getMatchPointConfig() {
        return matchPointConfig;
    }
}
