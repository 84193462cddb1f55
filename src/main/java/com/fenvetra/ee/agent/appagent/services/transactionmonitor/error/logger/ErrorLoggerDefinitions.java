/*
 * Keeps the customer logger definitions and an initialized flag, along with the BCI engine and
 * config manager given at construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.controller.api.dto.CustomLoggerDefinition;

/**
 * The loggers whose error calls are reported as transaction errors: the built-in ones and
 * those the customer defines.
 */
public class ErrorLoggerDefinitions {

    private final BciEngine bciEngine;
    private final IConfigManager configManager;
    /**
     * Volatile so that a replaced array is seen by other threads; it starts empty, and the setter
     * turns null into an empty array, so the field is never null.
     */
    private volatile CustomLoggerDefinition[] customerLoggerDefinitions = new CustomLoggerDefinition[0];
    private volatile boolean initialized;

    public ErrorLoggerDefinitions(BciEngine bciEngine, IConfigManager configManager) {
        this.bciEngine = bciEngine;
        this.configManager = configManager;
    }

    public void initialize() {
        initialized = true;
    }

    public void setCustomerLoggerDefinitions(CustomLoggerDefinition[] definitions) {
        this.customerLoggerDefinitions = definitions == null ? new CustomLoggerDefinition[0] : definitions;
    }
}
