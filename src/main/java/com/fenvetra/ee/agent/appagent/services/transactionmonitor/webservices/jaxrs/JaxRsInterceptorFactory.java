/*
 * Dagger factory for JaxRsInterceptor: each get() takes a MonitorContext and a RequestResource
 * from its providers, constructs a new interceptor, and applies the members injector to it before
 * returning.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JaxRsInterceptorFactory implements Factory<JaxRsInterceptor> {
  private final MembersInjector<JaxRsInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;
  private final Provider<RequestResource> requestResourceProvider;

  public JaxRsInterceptorFactory(MembersInjector<JaxRsInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<RequestResource> requestResourceProvider) {
    // Null checks run only when assertions are enabled; otherwise a null argument is kept and
    // surfaces on the first get() or injection.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
    assert requestResourceProvider != null;
    this.requestResourceProvider = requestResourceProvider;
  }

  @Override
  public JaxRsInterceptor get() {
    // Providers are asked in constructor-argument order, and member injection follows
    // construction.
    return MembersInjectors.injectMembers(membersInjector, new JaxRsInterceptor(monitorContextProvider.get(), requestResourceProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments in a new factory.
   */
  public static Factory<JaxRsInterceptor> create(MembersInjector<JaxRsInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<RequestResource> requestResourceProvider) {
    return new JaxRsInterceptorFactory(membersInjector, monitorContextProvider, requestResourceProvider);
  }
}
