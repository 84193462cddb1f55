package com.fenvetra.ee.agent.commonservices;

public class IAgentContext {
    public boolean getEventService() {
        return false;
    }
}
