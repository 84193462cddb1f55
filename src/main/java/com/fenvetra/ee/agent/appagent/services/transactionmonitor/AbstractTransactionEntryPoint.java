package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.proto.MatchPointRuleParser;

public class AbstractTransactionEntryPoint {
    public MatchPointRuleParser createDetector() {
        return null;
    }

    public String getTransactionName() {
        return null;
    }
}
