/*
 * Dagger factory that builds an HttpClientInterceptor with the MonitorContext from its provider.
 * It then runs the members injector on the new object, so injected fields and methods are filled
 * before the object is returned.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HttpClientInterceptorFactory implements Factory<HttpClientInterceptor> {
  private final MembersInjector<HttpClientInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public HttpClientInterceptorFactory(MembersInjector<HttpClientInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // The asserts check for null arguments only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public HttpClientInterceptor get() {
    // Constructor injection comes first and member injection second. Each call makes a new
    // instance, because this factory caches nothing.
    return MembersInjectors.injectMembers(membersInjector, new HttpClientInterceptor(monitorContextProvider.get()));
  }

  public static Factory<HttpClientInterceptor> create(MembersInjector<HttpClientInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new HttpClientInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
