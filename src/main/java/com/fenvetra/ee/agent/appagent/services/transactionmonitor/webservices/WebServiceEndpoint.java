package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * A web service operation as a request names it.
 */
public interface WebServiceEndpoint {

    /** The operation (method) the request invokes. */
    String getMethod();

    /** The URI the request is sent to. */
    String getUri();
}
