package com.fenvetra.ee.agent.appagent;

/**
 * A source of application events that listeners can subscribe to.
 */
public interface EventSource {
    void addListener(AppEventListener listener);

    void dispatch(MapEvent event);
}
