/*
 * Decides whether RequestResource names a JAX-RS request from the request itself rather than
 * falling back to the default name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JaxRsNamingScheme;

/**
 * Tells which JAX-RS requests are named by the JAX-RS rules.
 */
public class RequestFilter {

    private final JaxRsNamingScheme namingScheme;

    public RequestFilter(JaxRsNamingScheme namingScheme) {
        this.namingScheme = namingScheme;
    }

    public boolean accepts(Switchable request) {
        // Accepts exactly the non-null requests; a null request makes RequestResource return the
        // default name.
        return request != null;
    }
}
