package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EventSink;
import com.fenvetra.ee.events.AgentEventData;

/**
 * Sends one agent event to the controller through the agent's event sink.
 */
public class AgentEventDispatcher {
    private final AgentEventData event;
    private final EventSink eventSink;

    public AgentEventDispatcher(AgentEventData event, EventSink eventSink) {
        this.event = event;
        this.eventSink = eventSink;
    }

    public void send() {
        this.eventSink.submit(this.event, this.event.getSummary());
    }
}
