/*
 * Builds SelfServiceRuleProcessor instances from three providers: the agent context and the two
 * handlers.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link SelfServiceRuleProcessor}. */
public final class SelfServiceRuleProcessorFactory {
    private SelfServiceRuleProcessorFactory() {
    }

    public static Factory<SelfServiceRuleProcessor> create(Provider<? extends AgentContext> context,
            Provider<SelfServiceRequestHandler> requestHandler, Provider<SelfServiceResponseHandler> responseHandler) {
        // Each call asks all three providers again, so the processor gets whatever the handler
        // providers return at that moment.
        return () -> new SelfServiceRuleProcessor(context.get(), requestHandler.get(), responseHandler.get());
    }
}
