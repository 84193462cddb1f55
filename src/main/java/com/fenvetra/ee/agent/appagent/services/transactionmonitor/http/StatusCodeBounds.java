/*
 * Stores a lower and an upper HTTP status code bound, set together through setBounds, beside the
 * error detection service and agent runtime it was built with.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorDetectionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.util.MutableInt;

/**
 * The lowest and highest HTTP status codes that any enabled error rule reports.
 */
public class StatusCodeBounds extends metricsFactory {

    private final ErrorDetectionService errorDetection;
    private final AgentRuntime runtime;
    /**
     * -1 means no bound. It is the value before setBounds runs and whenever setBounds gets null.
     */
    private volatile int lowerBound = -1;
    private volatile int upperBound = -1;

    public StatusCodeBounds(ErrorDetectionService errorDetection, AgentRuntime runtime) {
        this.errorDetection = errorDetection;
        this.runtime = runtime;
    }

    /**
     * Each argument is read once, and a null argument sets only its own bound to -1.
     */
    public void setBounds(MutableInt min, MutableInt max) {
        this.lowerBound = min == null ? -1 : min.getValue();
        this.upperBound = max == null ? -1 : max.getValue();
    }

}
