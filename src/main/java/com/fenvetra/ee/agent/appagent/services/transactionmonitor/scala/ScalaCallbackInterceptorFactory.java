/*
 * Supplies ScalaCallbackInterceptor instances to Dagger. Each get call takes a monitor context
 * from the provider, constructs a new interceptor and runs the members injector on it before
 * returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScalaCallbackInterceptorFactory implements Factory<ScalaCallbackInterceptor> {
  private final MembersInjector<ScalaCallbackInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public ScalaCallbackInterceptorFactory(MembersInjector<ScalaCallbackInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // These asserts check for null only when assertions are enabled, and otherwise nulls are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public ScalaCallbackInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new ScalaCallbackInterceptor(monitorContextProvider.get()));
  }

  /**
   * Static entry point that wraps the two arguments in a new factory.
   */
  public static Factory<ScalaCallbackInterceptor> create(MembersInjector<ScalaCallbackInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new ScalaCallbackInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
