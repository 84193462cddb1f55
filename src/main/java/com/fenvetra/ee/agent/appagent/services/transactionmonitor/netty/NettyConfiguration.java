/*
 * Adds only an injectable no-argument constructor and singleton scope to RequestTracker, which
 * declares no members of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Settings of the Netty interceptors.
 */
@Singleton
public class NettyConfiguration extends RequestTracker {

    @Inject
    public NettyConfiguration() {
    }
}
