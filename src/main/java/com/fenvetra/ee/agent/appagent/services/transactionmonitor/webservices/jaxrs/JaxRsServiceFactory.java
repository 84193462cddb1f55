/*
 * Dagger factory for JaxRsService: get() takes a MonitorContext from its provider, constructs a
 * new service, and runs the members injector on it before returning.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JaxRsServiceFactory implements Factory<JaxRsService> {
  private final MembersInjector<JaxRsService> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public JaxRsServiceFactory(MembersInjector<JaxRsService> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    // Enforced only with assertions on; otherwise a null argument surfaces at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public JaxRsService get() {
    // Member injection runs after construction, on a fresh instance each call.
    return MembersInjectors.injectMembers(membersInjector, new JaxRsService(monitorContextProvider.get()));
  }

  public static Factory<JaxRsService> create(MembersInjector<JaxRsService> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new JaxRsServiceFactory(membersInjector, monitorContextProvider);
  }
}
