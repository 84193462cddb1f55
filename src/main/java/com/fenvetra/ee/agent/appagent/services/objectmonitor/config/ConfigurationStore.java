package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Looks up any registered object-monitor configuration by id.
 */
public final class ConfigurationStore {
    private ConfigurationStore() {
    }

    public static CacheEntry get(long id) {
        return CacheRegistry.getEntry(id);
    }
}
