package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads Netty HTTP responses by reflection.
 */
@Singleton
public class NettyHttpResponseReflector extends RequestContextStore {

    @Inject
    public NettyHttpResponseReflector() {
    }
}
