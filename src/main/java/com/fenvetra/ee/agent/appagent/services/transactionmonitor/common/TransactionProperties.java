package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Set;

public class TransactionProperties {
    public Object getGuidMonitoredIds() {
        return null;
    }

    public boolean getLogAppenderConfigs() {
        return false;
    }

    public Object getTracedIds() {
        return null;
    }

    public void setGuidMonitoredIds(Object arg0) {
    }

    public void setGuidMonitoredIds(Set arg0) {
    }

    public void setTracedIds(Set arg0) {
    }
}
