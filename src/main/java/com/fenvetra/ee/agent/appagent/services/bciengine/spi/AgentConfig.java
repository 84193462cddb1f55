package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class AgentConfig {
    public Object getClassInfo() {
        return null;
    }
}
