/*
 * A CacheEntry built with a custom cache configuration. getCacheConfiguration returns it through
 * the base class getter, so code typed against CacheConfig can reach it.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

/**
 * A custom cache configuration from the controller, registered for memory monitoring.
 */
public class CacheConfigurationInfo extends CacheEntry implements CacheConfig {
    public CacheConfigurationInfo(long id, boolean enabled, boolean active, ConfigurationInfo.Type type,
                                  CustomCacheConfiguration cacheConfiguration) {
        super(id, enabled, active, type, cacheConfiguration);
    }

    @Override
    public CustomCacheConfiguration getCacheConfiguration() {
        // Returns the same object as getCustomCacheConfiguration.
        return getCustomCacheConfiguration();
    }
}
