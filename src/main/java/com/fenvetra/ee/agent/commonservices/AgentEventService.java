package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;

public class AgentEventService {
    public void publishEvent(AgentEventData arg0) {
    }
}
