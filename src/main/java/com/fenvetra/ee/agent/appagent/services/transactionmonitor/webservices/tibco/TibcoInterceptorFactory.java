/*
 * Dagger factory for TibcoInterceptor: get() takes a TibcoPayloadGenerator and an AgentContext
 * from its providers, constructs a new interceptor, and applies the members injector to it before
 * returning.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TibcoInterceptorFactory implements Factory<TibcoInterceptor> {
  private final MembersInjector<TibcoInterceptor> membersInjector;
  private final Provider<TibcoPayloadGenerator> payloadGeneratorProvider;
  private final Provider<AgentContext> agentContextProvider;

  public TibcoInterceptorFactory(MembersInjector<TibcoInterceptor> membersInjector, Provider<TibcoPayloadGenerator> payloadGeneratorProvider, Provider<AgentContext> agentContextProvider) {
    // The null checks hold only when assertions are enabled; otherwise a null argument is stored
    // and fails on first use in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert payloadGeneratorProvider != null;
    this.payloadGeneratorProvider = payloadGeneratorProvider;
    assert agentContextProvider != null;
    this.agentContextProvider = agentContextProvider;
  }

  @Override
  public TibcoInterceptor get() {
    // Providers are queried in constructor order on each call, and member injection runs only once
    // the constructor has returned.
    return MembersInjectors.injectMembers(membersInjector, new TibcoInterceptor(payloadGeneratorProvider.get(), agentContextProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments in a new factory.
   */
  public static Factory<TibcoInterceptor> create(MembersInjector<TibcoInterceptor> membersInjector, Provider<TibcoPayloadGenerator> payloadGeneratorProvider, Provider<AgentContext> agentContextProvider) {
    return new TibcoInterceptorFactory(membersInjector, payloadGeneratorProvider, agentContextProvider);
  }
}
