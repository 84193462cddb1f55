package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts Scala calls that carry the transaction to another thread.
 */
@Singleton
public class ScalaInterceptor {

    private final MonitorContext monitorContext;

    @Inject
    public ScalaInterceptor(MonitorContext monitorContext) {
        this.monitorContext = monitorContext;
    }
}
