package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * Holds the one collection memory monitor of the agent, made when first asked for.
 */
final class CollectionMemoryMonitorHolder {
    static final CollectionMemoryMonitor2 INSTANCE = new CollectionMemoryMonitor2();

    private CollectionMemoryMonitorHolder() {
    }
}
