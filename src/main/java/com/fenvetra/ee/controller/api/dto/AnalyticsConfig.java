/*
 * Wraps a node's log analytics configuration as its only serializable field, which stays null
 * until set.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * The analytics configuration of a node.
 */
public class AnalyticsConfig implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private LogAnalyticsConfig logAnalyticsConfig;

    public LogAnalyticsConfig getLogAnalyticsConfig() {
        return logAnalyticsConfig;
    }

    public void setLogAnalyticsConfig(LogAnalyticsConfig logAnalyticsConfig) {
        this.logAnalyticsConfig = logAnalyticsConfig;
    }
}
