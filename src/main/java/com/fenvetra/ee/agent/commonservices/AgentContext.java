package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;

/**
 * The buffer of agent, business transaction and machine events waiting to be sent to the controller.
 * Callers queue agent events under several names; they all offer the event to the buffer.
 */
public interface AgentContext extends CommonServiceProvider {
    EventNotifier getNotifier();

    boolean isBtLimitReached(long arg0);

    boolean isFull();

    void addAgentEvent(AgentEventData arg0);

    void addBtEvent(long arg0, BTEventData arg1);

    void disable();

    void enable();

    void notifyOverflow();

    void offerAgentEvent(AgentEventData arg0);

    void offerBtEvent(long arg0, BTEventData arg1);

    void offerMachineEvent(MachineEventData arg0);

    void setListener(BufferListener arg0);

    void shutdown();

    default void postEvent(AgentEventData event) {
        offerAgentEvent(event);
    }

    default void publishEvent(AgentEventData event) {
        offerAgentEvent(event);
    }

    default void recordEvent(AgentEventData event) {
        offerAgentEvent(event);
    }

    default void reportEvent(AgentEventData event) {
        offerAgentEvent(event);
    }

    default void sendEvent(AgentEventData event) {
        offerAgentEvent(event);
    }
}
