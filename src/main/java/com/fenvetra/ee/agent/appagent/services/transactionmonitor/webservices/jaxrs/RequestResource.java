/*
 * Turns an intercepted JAX-RS request into a transaction name. RequestFilter decides whether the
 * request qualifies; a qualifying request's toString becomes the name, and otherwise the caller's
 * default is returned.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JaxRsNamingScheme;

/**
 * Names the transaction of a JAX-RS resource call.
 */
public class RequestResource {

    private final AgentContext agentContext;
    private final JaxRsNamingScheme settings;
    private final RequestFilter filter;

    public RequestResource(AgentContext agentContext, JaxRsNamingScheme settings, RequestFilter filter) {
        this.agentContext = agentContext;
        this.settings = settings;
        this.filter = filter;
    }

    public String getTransactionName(Switchable request, String defaultName) {
        if (!filter.accepts(request)) {
            return defaultName;
        }
        // For a SunJerseyRequest this is the resource class name; a request whose toString is null
        // yields a null name.
        return request.toString();
    }
}
