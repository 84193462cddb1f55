/*
 * Holds the monitor context and the RequestResource namer used for intercepting JAX-RS resource
 * lookups; JaxRsResourceInterceptorFactory supplies both through the injected constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the lookup of JAX-RS resources.
 */
@Singleton
public class JaxRsResourceInterceptor {

    private final MonitorContext monitorContext;
    /**
     * The same namer type that BaseJaxRsInterceptor uses to turn a request into a transaction
     * name.
     */
    private final RequestResource requestResource;

    @Inject
    public JaxRsResourceInterceptor(MonitorContext monitorContext, RequestResource requestResource) {
        this.monitorContext = monitorContext;
        this.requestResource = requestResource;
    }
}
