/*
 * Immutable record of one object-monitor configuration: its id, enabled and active flags, where it
 * came from, and, for caches, the custom cache configuration. The registry keys entries by id.
 * ConfigurationRegistry tells cache entries apart from other entries by their subclass, not by
 * type.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

/**
 * A monitored cache or tracked class configuration, kept by {@link CacheRegistry}.
 */
public class CacheEntry {
    private final long id;
    private final boolean enabled;
    private final boolean active;
    private final ConfigurationInfo.Type type;
    private final CustomCacheConfiguration customCacheConfiguration;

    /**
     * Entries made without a cache configuration hold null, and getCustomCacheConfiguration then
     * returns null.
     */
    public CacheEntry(long id, boolean enabled, boolean active, ConfigurationInfo.Type type) {
        this(id, enabled, active, type, null);
    }

    public CacheEntry(long id, boolean enabled, boolean active, ConfigurationInfo.Type type,
                      CustomCacheConfiguration customCacheConfiguration) {
        this.id = id;
        this.enabled = enabled;
        this.active = active;
        this.type = type;
        this.customCacheConfiguration = customCacheConfiguration;
    }

    public long getId() {
        return id;
    }

    /**
     * RulesManager.applyRules only re-instruments classes whose entry is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public ConfigurationInfo.Type getType() {
        return type;
    }

    public CustomCacheConfiguration getCustomCacheConfiguration() {
        return customCacheConfiguration;
    }
}
