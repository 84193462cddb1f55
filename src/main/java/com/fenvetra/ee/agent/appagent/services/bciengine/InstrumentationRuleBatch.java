package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BCIEngineService;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InstrumentationRuleBatch {
    public InstrumentationRuleBatch() {
    }

    public InstrumentationRuleBatch(Logger arg0, BCIEngineService arg1) {
    }

    public void addRule(InstrumentationRule arg0) {
    }

    public void begin() {
    }

    public void commit() {
    }
}
