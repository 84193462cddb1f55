/*
 * Supplies ScalaInterceptor instances to Dagger. get asks the provider for a monitor context,
 * constructs a new interceptor with it and passes that through the members injector, so injection
 * runs on a fully constructed object.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScalaInterceptorFactory implements Factory<ScalaInterceptor> {
  private final MembersInjector<ScalaInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public ScalaInterceptorFactory(MembersInjector<ScalaInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // The null checks here are asserts, active only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public ScalaInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new ScalaInterceptor(monitorContextProvider.get()));
  }

  /**
   * Static way to obtain the factory, and it adds nothing to the constructor.
   */
  public static Factory<ScalaInterceptor> create(MembersInjector<ScalaInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new ScalaInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
