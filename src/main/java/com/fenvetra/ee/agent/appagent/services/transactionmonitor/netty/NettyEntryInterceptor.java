/*
 * Holds the injected MonitorContext as its only state; the constructor stores it without any
 * check, and the class is singleton-scoped.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the entry of Netty requests into the application.
 */
@Singleton
public class NettyEntryInterceptor {

    private final MonitorContext monitorContext;

    @Inject
    public NettyEntryInterceptor(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
