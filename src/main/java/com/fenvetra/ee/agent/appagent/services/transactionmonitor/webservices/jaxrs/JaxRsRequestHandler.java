/*
 * Holds the agent context, the RequestResource namer and the JaxRsInterceptor it hands JAX-RS
 * requests to; JaxRsRequestHandlerFactory supplies all three through the injected constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import javax.inject.Inject;

/**
 * Hands JAX-RS requests to the JAX-RS interceptor.
 */
public class JaxRsRequestHandler {

    private final AgentContext agentContext;
    private final RequestResource requestResource;
    private final JaxRsInterceptor interceptor;

    @Inject
    public JaxRsRequestHandler(AgentContext agentContext, RequestResource requestResource, JaxRsInterceptor interceptor) {
        this.agentContext = agentContext;
        this.requestResource = requestResource;
        this.interceptor = interceptor;
    }
}
