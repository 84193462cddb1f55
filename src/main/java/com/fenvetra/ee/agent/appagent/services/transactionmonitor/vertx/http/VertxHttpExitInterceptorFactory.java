/*
 * Dagger factory for VertxHttpExitInterceptor. get() creates a new interceptor from the
 * VertxHttpConfiguration that the held provider returns, then runs the members injector on it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VertxHttpExitInterceptorFactory
  implements Factory<VertxHttpExitInterceptor>
{
  private final MembersInjector<VertxHttpExitInterceptor> membersInjector;
  private final Provider<VertxHttpConfiguration> configurationProvider;
  
  public VertxHttpExitInterceptorFactory(MembersInjector<VertxHttpExitInterceptor> paramMembersInjector, Provider<VertxHttpConfiguration> paramProvider)
  {
    // These asserts run only with JVM assertions enabled. Otherwise a null provider fails when
    // get() dereferences it.
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
    assert paramProvider != null;
    this.configurationProvider = paramProvider;
  }
  
  @Override
  public VertxHttpExitInterceptor get()
  {
    // The constructor runs first and the members injector afterwards, and each call yields a new
    // object.
    return MembersInjectors.injectMembers(this.membersInjector, new VertxHttpExitInterceptor(this.configurationProvider.get()));
  }
  
  public static Factory<VertxHttpExitInterceptor> create(MembersInjector<VertxHttpExitInterceptor> paramMembersInjector, Provider<VertxHttpConfiguration> paramProvider)
  {
    return new VertxHttpExitInterceptorFactory(paramMembersInjector, paramProvider);
  }
}
