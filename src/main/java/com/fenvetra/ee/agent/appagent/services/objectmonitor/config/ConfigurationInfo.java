package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * Where an object-monitor configuration came from.
 */
public class ConfigurationInfo {
    public enum Type {
        MEMORY_STRUCTURE, INSTANCE_TRACKING
    }
}
