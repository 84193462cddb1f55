/*
 * Gates Vert.x event bus interception on VertxMessageConfiguration. onMethodBeginTracked reads the
 * switch at the start of each intercepted call and hands the call to AbstractInterceptor only
 * while the switch is on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts messages sent and received on the Vert.x event bus, while enabled.
 */
@Singleton
public class VertxMessageInterceptor extends AbstractInterceptor {

    private final MonitorContext monitorContext;
    private final VertxMessageConfiguration configuration;

    @Inject
    public VertxMessageInterceptor(MonitorContext monitorContext, VertxMessageConfiguration configuration) {
        this.monitorContext = monitorContext;
        this.configuration = configuration;
    }

    @Override
    public Object onMethodBeginTracked(Object invoked, String clazz, String method, Object[] params, int invocationId) {
        // Checked on every call, so switching the property off stops tracking from the next call
        // on; returning null means this call produces no begin state.
        if (!configuration.getEnabled()) {
            return null;
        }
        return super.onMethodBeginTracked(invoked, clazz, method, params, invocationId);
    }
}
