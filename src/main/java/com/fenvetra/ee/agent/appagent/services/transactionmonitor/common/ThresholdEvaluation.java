package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult.Result;

/**
 * How the response time of a transaction compared with one of its thresholds: the result, the
 * threshold crossed and a detail of why (may be null).
 */
public class ThresholdEvaluation {

    private final Result result;

    private final long threshold;

    private final String detail;

    public ThresholdEvaluation(Result result, long threshold, String detail) {
        this.result = result;
        this.threshold = threshold;
        this.detail = detail;
    }

    public Result getResult() {
        return result;
    }

    public long getThreshold() {
        return threshold;
    }

    public String getDetail() {
        return detail;
    }
}
