/*
 * Holds the TibcoPayloadGenerator and the agent context used for intercepting TIBCO service calls;
 * TibcoInterceptorFactory supplies both through the injected constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts TIBCO service calls.
 */
@Singleton
public class TibcoInterceptor {

    /**
     * Obtained from its own provider before this interceptor is constructed, so it is already
     * built when the constructor runs.
     */
    private final TibcoPayloadGenerator payloadGenerator;
    private final AgentContext agentContext;

    @Inject
    public TibcoInterceptor(TibcoPayloadGenerator payloadGenerator, AgentContext agentContext) {
        this.payloadGenerator = payloadGenerator;
        this.agentContext = agentContext;
    }
}
