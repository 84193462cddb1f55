package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

/** Applies the self-service rules in the transaction monitor's context through its request and response handlers. */
public class SelfServiceRuleProcessor {
    private final AgentContext context;
    private final SelfServiceRequestHandler requestHandler;
    private final SelfServiceResponseHandler responseHandler;

    public SelfServiceRuleProcessor(AgentContext context, SelfServiceRequestHandler requestHandler,
            SelfServiceResponseHandler responseHandler) {
        this.context = context;
        this.requestHandler = requestHandler;
        this.responseHandler = responseHandler;
    }
}
