/*
 * Pushes a property map into the configuration manager in one call, and the constants are the keys
 * ChannelConfig uses for each setting it fills. The public constructor binds to the shared
 * ConfigManager instance, while the package-private one takes any manager.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;

import java.util.Map;

/**
 * Hands the configuration channel's settings ({@link ChannelConfig#getProperties()}) to the
 * configuration manager, so that the services read them like any other configuration property.
 */
public class ChannelConfigHandler {
    public static final String CONTROLLER_HOST = "channel.controller.host";
    public static final String CONTROLLER_PORT = "channel.controller.port";
    public static final String SERVER_NAME = "channel.server.name";
    public static final String CONFIG_DIR = "channel.config.dir";
    public static final String RUNTIME_DIR = "channel.runtime.dir";
    public static final String AGENT_TYPE = "channel.agent.type";
    public static final String AGENT_NAME = "channel.agent.name";
    public static final String APPLICATION_NAME = "channel.application.name";
    public static final String TIER_NAME = "channel.tier.name";
    public static final String NODE_NAME = "channel.node.name";

    private final ConfigManager configManager;

    public ChannelConfigHandler() {
        this(ConfigManager.getInstance());
    }

    ChannelConfigHandler(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void apply(Map<String, String> properties) {
        // The map goes to the manager as given. Maps from ChannelConfig.getProperties hold no null
        // values, because unset settings are left out.
        configManager.updateProperties(properties);
    }
}
