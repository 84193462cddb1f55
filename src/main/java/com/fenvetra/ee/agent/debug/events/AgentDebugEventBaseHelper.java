package com.fenvetra.ee.agent.debug.events;

/**
 * Wakes the threads that wait on an event for its response.
 */
final class AgentDebugEventBaseHelper {
    private AgentDebugEventBaseHelper() {
    }

    static void notifyAll(Object event) {
        synchronized (event) {
            event.notifyAll();
        }
    }
}
