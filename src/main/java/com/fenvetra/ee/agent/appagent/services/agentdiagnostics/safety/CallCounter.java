package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls counted for one method key, and whether it went past its limit.
 */
public class CallCounter {
    private final AtomicInteger counter = new AtomicInteger();
    private volatile boolean limitExceeded;

    public AtomicInteger getCounter() {
        return counter;
    }

    public boolean isLimitExceeded() {
        return limitExceeded;
    }

    public void setLimitExceeded(boolean limitExceeded) {
        this.limitExceeded = limitExceeded;
    }
}
