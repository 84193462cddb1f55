/*
 * Lets callers reach the custom cache configuration behind a registered entry without knowing the
 * entry's class.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

/**
 * A registered custom cache configuration.
 */
public interface CacheConfig {
    CustomCacheConfiguration getCacheConfiguration();
}
