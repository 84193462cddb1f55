/*
 * Supplies ScalaTaskInterceptor instances to Dagger. Every get call builds a new one from the
 * monitor context provider's current value and then applies the members injector to it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScalaTaskInterceptorFactory implements Factory<ScalaTaskInterceptor> {
  private final MembersInjector<ScalaTaskInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public ScalaTaskInterceptorFactory(MembersInjector<ScalaTaskInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // The asserts guard against null arguments only when the JVM runs with assertions on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public ScalaTaskInterceptor get() {
    // Construction comes before member injection, so injected members see the constructor's field
    // already set.
    return MembersInjectors.injectMembers(membersInjector, new ScalaTaskInterceptor(monitorContextProvider.get()));
  }

  public static Factory<ScalaTaskInterceptor> create(MembersInjector<ScalaTaskInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new ScalaTaskInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
