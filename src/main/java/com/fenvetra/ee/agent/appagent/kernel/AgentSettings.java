package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.configuration.AgentConfiguration;

/**
 * The servlet naming code's view of one switch in the agent's settings: whether the agent runs
 * servlet naming in its restricted (compatibility) way. When the switch is on, URL exclusion matches
 * ignoring case, error rules no longer drop a request from naming, and special requests are not
 * picked out. The switch is read from the agent-wide settings ({@link AgentConfiguration}) on every
 * call, so a change of the settings takes effect at once.
 */
public class AgentSettings {
    /** Name of the switch in the agent's settings. */
    public static final String SERVLET_NAMING_COMPAT_MODE = "servlet-naming-compat-mode";

    private static final AgentSettings INSTANCE = new AgentSettings(SERVLET_NAMING_COMPAT_MODE);

    private final String settingName;

    public AgentSettings(String settingName) {
        this.settingName = settingName;
    }

    public static AgentSettings getInstance() {
        return INSTANCE;
    }

    /** True when the switch is set in the agent's settings; off while the settings are not yet set up. */
    public boolean isSettingEnabled() {
        com.fenvetra.ee.util.spi.AgentSettings settings;
        try {
            settings = AgentConfiguration.getSettings();
        } catch (IllegalStateException notInitialized) {
            return false;
        }
        return settings != null && settings.getBoolean(settingName, false);
    }
}
