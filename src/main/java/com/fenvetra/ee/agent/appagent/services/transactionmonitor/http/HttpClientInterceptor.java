package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the calls of HTTP clients as exit calls of the current transaction.
 */
@Singleton
public class HttpClientInterceptor {

    private final MonitorContext monitorContext;

    @Inject
    public HttpClientInterceptor(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
