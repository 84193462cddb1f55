package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public class MatchPointConfigSource {
    public MatchPointConfigSource() {
    }

    public MatchPointConfigSource(TransactionMatchPointConfig arg0) {
    }
}
