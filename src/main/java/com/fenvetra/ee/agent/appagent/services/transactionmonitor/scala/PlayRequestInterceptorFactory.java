/*
 * Supplies PlayRequestInterceptor instances to Dagger. The factory holds one provider per
 * constructor argument plus a members injector. Each get call pulls a value from every provider,
 * builds a new interceptor and then passes it through the members injector. The static create
 * method wraps the same five arguments in a new factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpRequestReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpResponseReflector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayRequestInterceptorFactory implements Factory<PlayRequestInterceptor> {
  private final MembersInjector<PlayRequestInterceptor> membersInjector;
  private final Provider<AgentContext> agentContextProvider;
  private final Provider<PlayConfiguration> configProvider;
  private final Provider<NettyHttpRequestReflector> requestReflectorProvider;
  private final Provider<NettyHttpResponseReflector> responseReflectorProvider;

  public PlayRequestInterceptorFactory(MembersInjector<PlayRequestInterceptor> membersInjector, Provider<AgentContext> agentContextProvider, Provider<PlayConfiguration> configProvider, Provider<NettyHttpRequestReflector> requestReflectorProvider, Provider<NettyHttpResponseReflector> responseReflectorProvider) {
    // The asserts reject null arguments only when the JVM runs with assertions on. With assertions
    // off, a null is stored as is and surfaces only when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert agentContextProvider != null;
    this.agentContextProvider = agentContextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert requestReflectorProvider != null;
    this.requestReflectorProvider = requestReflectorProvider;
    assert responseReflectorProvider != null;
    this.responseReflectorProvider = responseReflectorProvider;
  }

  @Override
  public PlayRequestInterceptor get() {
    // Providers are asked in constructor-argument order, and member injection runs after
    // construction, so injected fields or methods see a fully built object.
    return MembersInjectors.injectMembers(membersInjector, new PlayRequestInterceptor(agentContextProvider.get(), configProvider.get(), requestReflectorProvider.get(), responseReflectorProvider.get()));
  }

  public static Factory<PlayRequestInterceptor> create(MembersInjector<PlayRequestInterceptor> membersInjector, Provider<AgentContext> agentContextProvider, Provider<PlayConfiguration> configProvider, Provider<NettyHttpRequestReflector> requestReflectorProvider, Provider<NettyHttpResponseReflector> responseReflectorProvider) {
    return new PlayRequestInterceptorFactory(membersInjector, agentContextProvider, configProvider, requestReflectorProvider, responseReflectorProvider);
  }
}
