package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Whether collections are tracked for leak detection.
 */
public final class CollectionTrackingConfig {
    private static volatile boolean enabled = true;

    private CollectionTrackingConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
