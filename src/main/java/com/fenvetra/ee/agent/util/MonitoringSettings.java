package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.spi.AgentSettings;

/** Whether the agent monitors, and the settings it monitors with; the flag can be switched at run time. */
public class MonitoringSettings {

    private final AgentSettings settings;
    private volatile boolean enabled;

    public MonitoringSettings(AgentSettings settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    public AgentSettings getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the flag from text: "true" in any case turns it on, anything else off. */
    public void setEnabled(String value) {
        this.enabled = value != null && Boolean.parseBoolean(value.trim());
    }

    @Override
    public String toString() {
        return "MonitoringSettings{enabled=" + enabled + "}";
    }
}
