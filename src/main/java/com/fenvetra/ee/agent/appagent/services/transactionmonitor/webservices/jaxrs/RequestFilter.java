package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

/**
 * Tells which JAX-RS requests are named by the JAX-RS rules.
 */
public class RequestFilter {

    public boolean accepts(Switchable request) {
        return request != null;
    }
}
