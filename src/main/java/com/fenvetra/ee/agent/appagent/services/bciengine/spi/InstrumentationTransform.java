package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class InstrumentationTransform {
    public Object getState() {
        return null;
    }
}
