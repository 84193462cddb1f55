package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.ILogAppenderConfig;

import java.util.Map;
import java.util.Set;

/**
 * Per-transaction settings the controller sends to the transaction monitor: the ids of the business
 * transactions to trace and to watch for request GUIDs, and the log appender configurations by
 * framework name. Null means none is set.
 */
public class TransactionProperties {
    private volatile Set<Long> tracedIds;
    private volatile Set<Long> guidMonitoredIds;
    private volatile Map<String, ILogAppenderConfig> logAppenderConfigs;

    public Set<Long> getTracedIds() {
        return this.tracedIds;
    }

    public void setTracedIds(Set<Long> tracedIds) {
        this.tracedIds = tracedIds;
    }

    public Set<Long> getGuidMonitoredIds() {
        return this.guidMonitoredIds;
    }

    public void setGuidMonitoredIds(Set<Long> guidMonitoredIds) {
        this.guidMonitoredIds = guidMonitoredIds;
    }

    public Map<String, ILogAppenderConfig> getLogAppenderConfigs() {
        return this.logAppenderConfigs;
    }

    public void setLogAppenderConfigs(Map<String, ILogAppenderConfig> logAppenderConfigs) {
        this.logAppenderConfigs = logAppenderConfigs;
    }
}
