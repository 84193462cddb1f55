package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;

public interface AgentContext {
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

    Object getEventService();

    void postEvent(AgentEventData arg0);

    void publishEvent(AgentEventData arg0);

    void recordEvent(AgentEventData arg0);

    void reportEvent(AgentEventData arg0);

    void sendEvent(AgentEventData arg0);
    Object getEventManager();
}
