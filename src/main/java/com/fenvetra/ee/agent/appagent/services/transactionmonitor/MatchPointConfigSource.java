package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * The same match context as {@link MatchPointConfigAdapter}, under the name the POJO introspection uses.
 */
public class MatchPointConfigSource extends MatchPointConfigAdapter {
    public MatchPointConfigSource(TransactionMatchPointConfig matchPointConfig) {
        super(matchPointConfig);
    }
}
