/*
 * Holds the monitor context used by Scala task interception, injected once through the constructor
 * and never replaced afterwards.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts Scala tasks that run for a transaction.
 */
@Singleton
public class ScalaTaskInterceptor {

    private final MonitorContext monitorContext;

    @Inject
    public ScalaTaskInterceptor(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
