package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public class MatchPointConfigAdapter {
    public MatchPointConfigAdapter() {
    }

    public MatchPointConfigAdapter(TransactionMatchPointConfig arg0) {
    }
}
