package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/** Handles the responses of the self-service rules, with the settings of the configuration manager. */
public class SelfServiceResponseHandler {
    private final IConfigManager configManager;

    public SelfServiceResponseHandler(IConfigManager configManager) {
        this.configManager = configManager;
    }
}
