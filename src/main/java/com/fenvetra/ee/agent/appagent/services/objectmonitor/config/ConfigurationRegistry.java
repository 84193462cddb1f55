/*
 * Static front for CacheRegistry: it adds cache configurations, prunes them per type, and reads
 * them back by id or by a class name and field name pair.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import java.util.Set;

/**
 * Registers cache configurations in the {@link CacheRegistry}, by id and by watched static field.
 */
public final class ConfigurationRegistry {
    private ConfigurationRegistry() {
    }

    public static void register(CacheConfigurationInfo info) {
        CacheRegistry.putEntry(info);
    }

    /**
     * The entry is stored by id and also under the class and field name pair, so
     * findConfigurationId can map a watched static field back to it.
     */
    public static void registerStaticField(CacheConfigurationInfo info, String className, String fieldName) {
        CacheRegistry.putEntry(info);
        CacheRegistry.registerByKeyPair(info, className, fieldName);
    }

    public static void retainOnly(Set<Long> ids, ConfigurationInfo.Type type) {
        CacheRegistry.removeStaleEntries(ids, type);
    }

    public static CacheConfigurationInfo getConfiguration(long id) {
        CacheEntry entry = CacheRegistry.getEntry(id);
        // An entry that exists but is not a cache configuration gives null, the same as an unknown
        // id.
        return entry instanceof CacheConfigurationInfo ? (CacheConfigurationInfo) entry : null;
    }

    public static Long findConfigurationId(String className, String fieldName) {
        return CacheRegistry.getIdByKeyPair(className, fieldName);
    }
}
