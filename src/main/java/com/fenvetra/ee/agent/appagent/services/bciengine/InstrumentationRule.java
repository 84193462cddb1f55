package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;

public class InstrumentationRule {
    public Object getTransforms() {
        return null;
    }

    public Object getDescriptor() {
        return null;
    }

    public void setPayload(ExitPointBase arg0) {
    }
}
