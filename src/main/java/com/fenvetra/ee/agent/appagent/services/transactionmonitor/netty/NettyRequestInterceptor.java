/*
 * Keeps the injected NettyConfiguration and NettyHttpRequestReflector in final fields; the
 * constructor only stores them, and the class is marked singleton.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the HTTP requests that Netty decodes.
 */
@Singleton
public class NettyRequestInterceptor {

    private final NettyConfiguration config;
    private final NettyHttpRequestReflector requestReflector;

    @Inject
    public NettyRequestInterceptor(NettyConfiguration config, NettyHttpRequestReflector requestReflector) {
        this.config = config;
        this.requestReflector = requestReflector;
    }
}
