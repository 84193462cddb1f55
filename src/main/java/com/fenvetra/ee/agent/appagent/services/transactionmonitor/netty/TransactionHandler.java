/*
 * Holds a MonitorContext, the Netty configuration and the request reflector in final fields; it
 * has no injection annotation, so whoever creates it must pass all three to the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

/**
 * Starts and ends the transactions of HTTP requests handled by Netty.
 */
public class TransactionHandler {

    private final MonitorContext monitorContext;
    private final NettyConfiguration config;
    private final NettyHttpRequestReflector requestReflector;

    public TransactionHandler(MonitorContext monitorContext, NettyConfiguration config, NettyHttpRequestReflector requestReflector) {
        this.monitorContext = monitorContext;
        this.config = config;
        this.requestReflector = requestReflector;
    }
}
