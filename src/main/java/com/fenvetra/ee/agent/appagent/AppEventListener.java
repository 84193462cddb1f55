package com.fenvetra.ee.agent.appagent;

/**
 * Receives the events that an {@link AppEventDispatcher} delivers.
 */
public interface AppEventListener {
    void onEvent(MapEvent event);
}
