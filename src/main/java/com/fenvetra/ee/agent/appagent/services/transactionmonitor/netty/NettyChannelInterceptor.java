/*
 * Keeps the injected NettyConfiguration in a final field; the constructor does no other work, and
 * the class is singleton-scoped.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the Netty channel calls.
 */
@Singleton
public class NettyChannelInterceptor {

    private final NettyConfiguration config;

    @Inject
    public NettyChannelInterceptor(NettyConfiguration config) {
        this.config = config;
    }
}
