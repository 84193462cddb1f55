package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

/**
 * The interceptor a Jersey interceptor hands the resource method calls to.
 */
public interface RequestHandler {

    Object onMethodBeginTracked(Object invoked, String label, String className, Object[] args, int id);

    void onMethodEndTracked(Object invoked, Object returned, String label, String className, Object[] args,
            Throwable thrown, Object state, int id);
}
