package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Switches of the object monitor.
 */
public final class ObjectMonitorSettings {
    private static volatile boolean enabled = true;
    private static volatile boolean memoryMonitoringEnabled = true;

    private ObjectMonitorSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Turns the whole object monitor on or off (as the node property that switches it says). */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isMemoryMonitoringEnabled() {
        return enabled && memoryMonitoringEnabled;
    }

    public static boolean isCollectionMonitoringEnabled() {
        return enabled && CollectionTrackingConfig.isEnabled();
    }

    public static boolean isObjectTrackingEnabled() {
        return enabled && ObjectTrackingSettings.isEnabled();
    }
}
