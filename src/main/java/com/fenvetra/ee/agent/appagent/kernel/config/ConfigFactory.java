package com.fenvetra.ee.agent.appagent.kernel.config;

/**
 * The agent's one configuration factory; the kernel registers it with the {@link ConfigManager}
 * when it starts.
 */
public final class ConfigFactory {
    private static final ConfigFactory INSTANCE = new ConfigFactory();

    private ConfigFactory() {
    }

    public static ConfigFactory getInstance() {
        return INSTANCE;
    }
}
