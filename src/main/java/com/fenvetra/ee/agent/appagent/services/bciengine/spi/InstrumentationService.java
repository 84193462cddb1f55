package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class InstrumentationService {
    public Object getRules() {
        return null;
    }
}
