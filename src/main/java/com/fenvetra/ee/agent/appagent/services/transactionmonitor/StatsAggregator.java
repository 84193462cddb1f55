package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class StatsAggregator {
    public Object drain() {
        return null;
    }

    public void record(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, String arg7) {
    }
}
