/*
 * Builds GlassfishJerseyWebServiceInterceptor instances for dagger. Each get() pulls an
 * AgentContext, a RequestResource and a RequestHandler from the held providers, constructs the
 * interceptor with them and runs the members injector on it before returning it. create() only
 * forwards to the constructor. The constructor also reads the shared guard on
 * DynamicRulesManager_Factory before storing anything, and inverts that class's flowSwitch once
 * per construction when the guard was nonzero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GlassfishJerseyInterceptorFactory implements Factory<GlassfishJerseyWebServiceInterceptor> {
    private final MembersInjector<GlassfishJerseyWebServiceInterceptor> tMembersInjector;
    private final Provider<AgentContext> agentContextProvider;
    /**
     * The names cross over: requestHandlerProvider supplies the RequestResource and
     * delegateProvider supplies the RequestHandler, matching the interceptor's constructor order.
     */
    private final Provider<RequestResource> requestHandlerProvider;
    private final Provider<RequestHandler> delegateProvider;

    public GlassfishJerseyInterceptorFactory(
            MembersInjector<GlassfishJerseyWebServiceInterceptor> tMembersInjector, Provider<AgentContext> agentContextProvider,
            Provider<RequestResource> requestHandlerProvider,
            Provider<RequestHandler> delegateProvider) {
        // The guard is captured once at entry, so the flip decision uses its value from before the
        // assignments below.
        int guard = DynamicRulesManager_Factory.flowGuard;
        // These asserts only run with assertions enabled; otherwise a null provider is stored and
        // fails only when get() calls it.
        assert tMembersInjector != null;
        this.tMembersInjector = tMembersInjector;
        assert agentContextProvider != null;
        this.agentContextProvider = agentContextProvider;
        assert requestHandlerProvider != null;
        this.requestHandlerProvider = requestHandlerProvider;
        assert delegateProvider != null;
        this.delegateProvider = delegateProvider;
        // Flips the shared switch whenever the guard is set.
        if (guard != 0) {
            DynamicRulesManager_Factory.flowSwitch = !DynamicRulesManager_Factory.flowSwitch;
        }
    }

    @Override
    public GlassfishJerseyWebServiceInterceptor get() {
        // The providers are asked on every get(), in the order context, resource, delegate, so
        // whether instances are shared depends on each provider's own scope.
        return MembersInjectors.injectMembers(tMembersInjector,
        		new GlassfishJerseyWebServiceInterceptor(agentContextProvider.get(), requestHandlerProvider.get(), delegateProvider.get()));
    }

    public static Factory<GlassfishJerseyWebServiceInterceptor> create(
            MembersInjector<GlassfishJerseyWebServiceInterceptor> tMembersInjector, Provider<AgentContext> agentContextProvider,
            Provider<RequestResource> requestHandlerProvider,
            Provider<RequestHandler> delegateProvider) {

        return new GlassfishJerseyInterceptorFactory(tMembersInjector, agentContextProvider,
                requestHandlerProvider, delegateProvider);
    }
}
