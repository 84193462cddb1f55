/*
 * Before an intercepted method runs, asks the subclass to pick the request and response from its
 * arguments and passes them to the transaction monitor's EUM listener to start end-user
 * monitoring. It returns null in every case.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessorFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;

/**
 * Starts end-user monitoring of a request when a web container hands it to the application;
 * subclasses find the request and the response among the intercepted arguments.
 */
public abstract class EUMArgsAdapter extends AbstractInterceptor {

    protected abstract Object[] adaptArgs(Object[] args) throws ReflectionException2;

    @Override
    public Object onMethodBeginTracked(Object invoked, String className, String methodName, Object[] args, int id) {
        Object[] requestAndResponse;
        try {
            requestAndResponse = adaptArgs(args);
        } catch (ReflectionException2 e) {
            // A reflection failure skips monitoring of this request; the exception does not reach
            // the intercepted method.
            return null;
        }
        // Index 0 must hold the request and index 1 the response; a null result or one with fewer
        // than two entries skips the request.
        if (requestAndResponse == null || requestAndResponse.length < 2) {
            return null;
        }
        EUMLifecycleListener listener = AgentContext.getTransactionMonitor().getEumContext();
        if (listener != null) {
            // Only the shared request accessor is passed; the request listener argument is null.
            listener.onRequestStart(requestAndResponse[0], requestAndResponse[1], RequestAccessorFactory.getInstance(), null);
        }
        return null;
    }
}
