package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;

/** The data gatherer a rule's interceptor serves: the configuration of what it gathers at the method. */
public class PojoDataGathererInterceptor {
    private final POJODataGathererConfig config;

    public PojoDataGathererInterceptor(POJODataGathererConfig config) {
        this.config = config;
    }

    public POJODataGathererConfig getConfig() {
        return config;
    }
}
