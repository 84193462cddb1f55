/*
 * Holds the monitor context that Scala callback interception works with, received once through the
 * injected constructor and kept for the instance's life.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts Scala callbacks that run for a transaction.
 */
@Singleton
public class ScalaCallbackInterceptor {

    private final MonitorContext monitorContext;

    @Inject
    public ScalaCallbackInterceptor(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
