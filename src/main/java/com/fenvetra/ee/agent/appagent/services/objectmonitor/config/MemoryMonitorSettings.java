package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Tells the memory monitor service when to switch itself off.
 */
public final class MemoryMonitorSettings {
    private MemoryMonitorSettings() {
    }

    public static boolean shouldDisable() {
        return !ObjectMonitorSettings.isMemoryMonitoringEnabled();
    }
}
