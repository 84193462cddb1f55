package com.fenvetra.ee.util.spi;

import java.util.Map;

/** The settings that the agent runs with. */
public class AgentSettings extends AgentProperties {

    public AgentSettings() {
    }

    public AgentSettings(Map<String, String> initial) {
        super(initial);
    }
}
