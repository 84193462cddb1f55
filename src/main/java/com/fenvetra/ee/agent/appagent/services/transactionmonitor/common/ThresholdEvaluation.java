package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ThresholdEvaluation {
    public boolean getResult() {
        return false;
    }
}
