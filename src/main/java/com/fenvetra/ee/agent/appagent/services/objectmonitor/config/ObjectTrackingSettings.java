package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Whether tracked objects (deep size, content summary) may be followed.
 */
public final class ObjectTrackingSettings {
    private static volatile boolean enabled = true;

    private ObjectTrackingSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
