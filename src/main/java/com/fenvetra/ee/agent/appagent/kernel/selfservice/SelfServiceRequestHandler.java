package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/** Handles the requests of the self-service rules, with the settings of the configuration manager. */
public class SelfServiceRequestHandler {
    private final IConfigManager configManager;

    public SelfServiceRequestHandler(IConfigManager configManager) {
        this.configManager = configManager;
    }
}
