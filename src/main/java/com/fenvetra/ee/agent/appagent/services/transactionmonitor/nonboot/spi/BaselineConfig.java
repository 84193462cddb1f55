package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class BaselineConfig {
    public boolean isEnabled() {
        return false;
    }

    public Object getTimeRange() {
        return null;
    }

    public Object getTrendMode() {
        return null;
    }
}
