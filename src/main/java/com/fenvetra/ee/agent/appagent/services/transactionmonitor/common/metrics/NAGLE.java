package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class NAGLE {
    public NAGLE() {
    }

    public NAGLE(long arg0, String arg1, BTPerformanceCounterType arg2, String arg3) {
    }
}
