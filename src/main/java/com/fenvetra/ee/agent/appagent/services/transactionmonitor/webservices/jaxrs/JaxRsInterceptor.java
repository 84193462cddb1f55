/*
 * Holds the monitor context and the RequestResource namer for intercepting JAX-RS resource method
 * calls; JaxRsInterceptorFactory builds it through its injected constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts JAX-RS resource method calls and names their transactions.
 */
@Singleton
public class JaxRsInterceptor {

    private final MonitorContext monitorContext;
    private final RequestResource requestResource;

    @Inject
    public JaxRsInterceptor(MonitorContext monitorContext, RequestResource requestResource) {
        this.monitorContext = monitorContext;
        this.requestResource = requestResource;
    }
}
