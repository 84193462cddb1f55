/*
 * Dagger factory for VertxMessageInterceptor: get() asks its two providers for a MonitorContext
 * and a VertxMessageConfiguration, constructs the interceptor with them, then runs the members
 * injector on the new object before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VertxMessageInterceptorFactory
  implements Factory<VertxMessageInterceptor>
{
  private final MembersInjector<VertxMessageInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;
  private final Provider<VertxMessageConfiguration> configurationProvider;

  public VertxMessageInterceptorFactory(MembersInjector<VertxMessageInterceptor> paramMembersInjector, Provider<MonitorContext> paramProvider1, Provider<VertxMessageConfiguration> paramProvider2)
  {
    // These asserts only run with -ea; without it a null argument is stored and fails at the first
    // get().
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
    assert paramProvider1 != null;
    this.monitorContextProvider = paramProvider1;
    assert paramProvider2 != null;
    this.configurationProvider = paramProvider2;
  }

  @Override
  public VertxMessageInterceptor get()
  {
    // Constructor injection comes first and member injection second, so injected members are set
    // on an object whose constructor fields are already assigned.
    return MembersInjectors.injectMembers(this.membersInjector, new VertxMessageInterceptor(this.monitorContextProvider.get(), this.configurationProvider.get()));
  }

  public static Factory<VertxMessageInterceptor> create(MembersInjector<VertxMessageInterceptor> paramMembersInjector, Provider<MonitorContext> paramProvider1, Provider<VertxMessageConfiguration> paramProvider2)
  {
    return new VertxMessageInterceptorFactory(paramMembersInjector, paramProvider1, paramProvider2);
  }
}
