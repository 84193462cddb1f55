/*
 * Dagger factory that creates an HttpServletInterceptor from the provided MonitorContext. It then
 * hands that new object to the members injector before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HttpServletInterceptorFactory implements Factory<HttpServletInterceptor> {
  private final MembersInjector<HttpServletInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public HttpServletInterceptorFactory(MembersInjector<HttpServletInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // Null checks by assert run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public HttpServletInterceptor get() {
    // Every call builds a fresh interceptor, since nothing is cached here; member injection runs
    // after construction.
    return MembersInjectors.injectMembers(membersInjector, new HttpServletInterceptor(monitorContextProvider.get()));
  }

  public static Factory<HttpServletInterceptor> create(MembersInjector<HttpServletInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new HttpServletInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
