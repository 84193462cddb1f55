package com.fenvetra.ee.agent.appagent;

/**
 * Base of the agents that turn what they find into events for an {@link EventSource}.
 */
public class BaseAgent {
    private volatile EventSource eventSource;

    public void setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    protected void publish(MapEvent event) {
        EventSource source = this.eventSource;
        if (source != null) {
            source.dispatch(event);
        }
    }
}
