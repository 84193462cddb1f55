/*
 * A debug event for sending a batch of events; its payload is a copy of the given EventBatch
 * rather than the batch itself.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.agent.commonservices.EventBatch;

import java.util.ArrayList;

public class AgentDebugEventsEvent extends AgentDebugEventBase {
    public static final String TYPE_EVENTS_SEND = "".intern();

    public AgentDebugEventsEvent(String debugEventType, EventBatch eventBatch) {
        // convert is static, so it runs before the superclass constructor and the copy becomes the
        // stored payload.
        super(debugEventType, convert(eventBatch));
    }

    // Copies the batch so later changes to its lists do not affect this event
    private static Object convert(EventBatch eventBatch) {
        // Only the timestamp and the three lists are carried over. The lists are new but their
        // elements are shared with the original batch, and a null list makes the ArrayList
        // constructor throw NullPointerException.
        EventBatch copy = new EventBatch(eventBatch.getTimestamp());
        copy.setAgentEvents(new ArrayList(eventBatch.getAgentEvents()));
        copy.setBtEvents(new ArrayList(eventBatch.getBtEvents()));
        copy.setMachineEvents(new ArrayList(eventBatch.getMachineEvents()));
        return copy;
    }
}
