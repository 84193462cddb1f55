package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class InstrumentationEngine {
    public boolean isClassInstrumentationDisabled() {
        return false;
    }

    public boolean isMethodInstrumentationDisabled() {
        return false;
    }

    public Object getRuleManager() {
        return null;
    }
}
