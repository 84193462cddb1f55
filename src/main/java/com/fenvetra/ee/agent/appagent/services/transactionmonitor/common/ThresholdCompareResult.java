package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * How the response time of a transaction compares with its thresholds.
 */
public class ThresholdCompareResult {
    public enum Result {
        BELOW_THRESHOLD,
        SLOW,
        EXTREMELY_SLOW,
        STALL,
        ABANDONED
    }

    private final Result result;

    public ThresholdCompareResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
