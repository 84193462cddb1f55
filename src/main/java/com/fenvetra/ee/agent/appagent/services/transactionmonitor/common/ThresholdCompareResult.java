package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ThresholdCompareResult {
    public int BELOW_THRESHOLD;

    public int EXTREMELY_SLOW;

    public int SLOW;

    public boolean getResult() {
        return false;
    }

    public Object ordinal() {
        return null;
    }

}
