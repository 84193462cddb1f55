package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationHandler;

/**
 * Gives the parts of the object monitor that are not injected the agent's memory object monitor.
 */
public final class ObjectMonitorRegistry {
    private static volatile MemoryObjectMonitor memoryObjectMonitor;

    private ObjectMonitorRegistry() {
    }

    /** Called once the agent has made its memory object monitor. */
    public static void setMemoryObjectMonitor(MemoryObjectMonitor monitor) {
        memoryObjectMonitor = monitor;
    }

    public static MemoryObjectMonitor getMemoryObjectMonitor() {
        return memoryObjectMonitor;
    }

    public static MemoryObjectMonitor getMemoryMonitor() {
        return memoryObjectMonitor;
    }

    private static volatile OperationHandler operationHandler;

    /** Called once the agent has made the object monitor's operations, for the trace interceptors. */
    public static void setOperationHandler(OperationHandler handler) {
        operationHandler = handler;
    }

    public static OperationHandler getOperationHandler() {
        return operationHandler;
    }
}
