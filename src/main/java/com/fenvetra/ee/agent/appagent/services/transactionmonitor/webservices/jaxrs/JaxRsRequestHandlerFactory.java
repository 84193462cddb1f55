/*
 * Dagger factory for JaxRsRequestHandler: get() pulls an AgentContext, a RequestResource and a
 * JaxRsInterceptor from three providers, constructs the handler with them, and runs the members
 * injector on it before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JaxRsRequestHandlerFactory implements Factory<JaxRsRequestHandler> {
  private final MembersInjector<JaxRsRequestHandler> membersInjector;
  private final Provider<AgentContext> agentContextProvider;
  private final Provider<RequestResource> requestResourceProvider;
  private final Provider<JaxRsInterceptor> interceptorProvider;

  public JaxRsRequestHandlerFactory(MembersInjector<JaxRsRequestHandler> membersInjector, Provider<AgentContext> agentContextProvider, Provider<RequestResource> requestResourceProvider, Provider<JaxRsInterceptor> interceptorProvider) {
    // These checks exist only under -ea; in normal runs a null provider or injector is stored and
    // fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert agentContextProvider != null;
    this.agentContextProvider = agentContextProvider;
    assert requestResourceProvider != null;
    this.requestResourceProvider = requestResourceProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public JaxRsRequestHandler get() {
    // Each call asks all three providers again and builds a new handler; whether the returned
    // dependencies are shared is up to the providers.
    return MembersInjectors.injectMembers(membersInjector, new JaxRsRequestHandler(agentContextProvider.get(), requestResourceProvider.get(), interceptorProvider.get()));
  }

  /**
   * Static entry point that bundles the injector and the three providers into a new factory.
   */
  public static Factory<JaxRsRequestHandler> create(MembersInjector<JaxRsRequestHandler> membersInjector, Provider<AgentContext> agentContextProvider, Provider<RequestResource> requestResourceProvider, Provider<JaxRsInterceptor> interceptorProvider) {
    return new JaxRsRequestHandlerFactory(membersInjector, agentContextProvider, requestResourceProvider, interceptorProvider);
  }
}
