/*
 * Static lookups over CacheRegistry for cache configurations: the enabled custom configurations as
 * an array, and one configuration by id.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

/**
 * Looks up the registered custom cache configurations.
 */
public final class CacheConfigRegistry {
    private CacheConfigRegistry() {
    }

    public static CustomCacheConfiguration[] getConfigurations() {
        return CacheRegistry.getEnabledCustomConfigs();
    }

    public static CacheConfig getConfig(long id) {
        // Null when the id is unknown or names an entry that is not a cache configuration.
        return ConfigurationRegistry.getConfiguration(id);
    }
}
