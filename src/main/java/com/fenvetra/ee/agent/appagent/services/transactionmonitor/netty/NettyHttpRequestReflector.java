package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads Netty HTTP requests by reflection.
 */
@Singleton
public class NettyHttpRequestReflector extends ResultCollector {

    @Inject
    public NettyHttpRequestReflector() {
    }
}
