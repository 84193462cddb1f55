/*
 * Dagger factory for JaxRsResourceInterceptor: get() obtains a MonitorContext and a
 * RequestResource from its providers, builds a new interceptor with them, and runs the members
 * injector on it before handing it back.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JaxRsResourceInterceptorFactory implements Factory<JaxRsResourceInterceptor> {
  private final MembersInjector<JaxRsResourceInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;
  private final Provider<RequestResource> requestResourceProvider;

  public JaxRsResourceInterceptorFactory(MembersInjector<JaxRsResourceInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<RequestResource> requestResourceProvider) {
    // These asserts run only with -ea; without them a null argument is kept and only fails when
    // get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
    assert requestResourceProvider != null;
    this.requestResourceProvider = requestResourceProvider;
  }

  @Override
  public JaxRsResourceInterceptor get() {
    // Both providers are queried on every call, in constructor order, and member injection happens
    // after construction.
    return MembersInjectors.injectMembers(membersInjector, new JaxRsResourceInterceptor(monitorContextProvider.get(), requestResourceProvider.get()));
  }

  /**
   * Static entry point returning a new factory over the same three arguments.
   */
  public static Factory<JaxRsResourceInterceptor> create(MembersInjector<JaxRsResourceInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<RequestResource> requestResourceProvider) {
    return new JaxRsResourceInterceptorFactory(membersInjector, monitorContextProvider, requestResourceProvider);
  }
}
