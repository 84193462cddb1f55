package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

public class ExitPointBase implements com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe {
    public ExitPointBase() {
    }

    public ExitPointBase(long arg0, String arg1) {
    }

    public CustomExitPointDefinition getDefinitionKey() {
        return null;
    }

    public String getExitPointRef() {
        return null;
    }
}
