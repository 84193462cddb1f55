package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.resolver.ComponentResolver;
import com.fenvetra.ee.agent.resolver.MonitorInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration channel's settings as the configuration manager resolved them: the controller's
 * host and port, the server name, the agent's directories, type and name, the application, tier and
 * node names (the resolver's override) and the host names the resolver found.
 */
public class ChannelConfig implements AgentSettings {
    private final String controllerHost;
    private final int controllerPort;
    private final String serverName;
    private final String configDir;
    private final String runtimeDir;
    private final String agentType;
    private final String agentName;
    private final MonitorInfo2 names;
    private final String[] hosts;
    private final ComponentResolver resolver;

    public ChannelConfig(String controllerHost, int controllerPort, String serverName, String configDir, String runtimeDir,
                         String agentType, String agentName, MonitorInfo2 names, String[] hosts) {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.serverName = serverName;
        this.configDir = configDir;
        this.runtimeDir = runtimeDir;
        this.agentType = agentType;
        this.agentName = agentName;
        this.names = names;
        this.hosts = hosts == null ? new String[0] : hosts.clone();
        this.resolver = names == null
                ? new ComponentResolver(null, null, null, false)
                : new ComponentResolver(names.getAppName(), names.getTierName(), names.getNodeName(), names.isOverride());
    }

    public String getControllerHost() {
        return controllerHost;
    }

    public int getControllerPort() {
        return controllerPort;
    }

    /** The server name the resolver found, or the host name the names came with. */
    public String getUniqueHostInformation() {
        if (serverName != null) {
            return serverName;
        }
        return names == null ? null : names.getHostName();
    }

    public String[] getExtraConfig() {
        return hosts.clone();
    }

    /** The agent's name and its runtime directory: two agents of one host differ in one of them. */
    public String getNodeLocalId() {
        if (runtimeDir == null) {
            return agentName;
        }
        return agentName == null ? runtimeDir : agentName + '@' + runtimeDir;
    }

    public String getAuxiliaryKey() {
        return agentType;
    }

    /** The settings name no account; the controller takes the account of the access key. */
    public String getAccountName() {
        return null;
    }

    public ComponentResolver getResolver() {
        return resolver;
    }

    /** The settings as configuration properties, under the names of {@link ChannelConfigHandler}. */
    public Map<String, String> getProperties() {
        Map<String, String> properties = new HashMap<String, String>();
        put(properties, ChannelConfigHandler.CONTROLLER_HOST, controllerHost);
        put(properties, ChannelConfigHandler.CONTROLLER_PORT, String.valueOf(controllerPort));
        put(properties, ChannelConfigHandler.SERVER_NAME, serverName);
        put(properties, ChannelConfigHandler.CONFIG_DIR, configDir);
        put(properties, ChannelConfigHandler.RUNTIME_DIR, runtimeDir);
        put(properties, ChannelConfigHandler.AGENT_TYPE, agentType);
        put(properties, ChannelConfigHandler.AGENT_NAME, agentName);
        if (names != null) {
            put(properties, ChannelConfigHandler.APPLICATION_NAME, names.getAppName());
            put(properties, ChannelConfigHandler.TIER_NAME, names.getTierName());
            put(properties, ChannelConfigHandler.NODE_NAME, names.getNodeName());
        }
        return properties;
    }

    private static void put(Map<String, String> properties, String name, String value) {
        if (value != null) {
            properties.put(name, value);
        }
    }
}
