package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fast interceptor of timed POJO transactions, with the handlers that follow them.
 */
public class TimedTransactionInterceptor extends AbstractInterceptor {

    private static final List<ServiceEndpointHandler> HANDLERS = new CopyOnWriteArrayList<ServiceEndpointHandler>();

    /** Adds a handler once. */
    public static void addHandler(ServiceEndpointHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }
}
