/*
 * Holds what a Play request interceptor works with: the agent context, the Play settings, and
 * Netty reflectors for requests and responses. All four come in through the injected constructor
 * and stay fixed after it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpRequestReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpResponseReflector;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the requests that Play handles, reading them with the Netty reflectors.
 */
@Singleton
public class PlayRequestInterceptor {

    private final AgentContext agentContext;
    private final PlayConfiguration config;
    private final NettyHttpRequestReflector requestReflector;
    private final NettyHttpResponseReflector responseReflector;

    /**
     * Dagger calls this constructor through PlayRequestInterceptorFactory, which takes each
     * argument from its own provider.
     */
    @Inject
    public PlayRequestInterceptor(AgentContext agentContext, PlayConfiguration config, NettyHttpRequestReflector requestReflector, NettyHttpResponseReflector responseReflector) {
        this.agentContext = agentContext;
        this.config = config;
        this.requestReflector = requestReflector;
        this.responseReflector = responseReflector;
    }
}
