/*
 * Holds the monitor context for intercepting JAX-RS application calls; JaxRsServiceFactory
 * supplies it through the injected constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts JAX-RS application calls.
 */
@Singleton
public class JaxRsService {

    private final MonitorContext monitorContext;

    @Inject
    public JaxRsService(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
