package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Whether the data collectors may send what they collect to analytics at all (each transaction is then still
 * checked on its own).
 */
public class AnalyticsSettings {

    private final boolean enabled;

    public AnalyticsSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
