/*
 * Builds RequestResource instances for Dagger. The constructor stores four providers and, when
 * DynamicRulesManager_Factory.countingEnabled is set, adds one to its static ex. Each get() calls
 * the three object providers, constructs a RequestResource from their results and then runs member
 * injection on it, and create is the static entry point.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JaxRsNamingScheme;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JaxRsRequestConfig_Factory implements Factory<RequestResource> {
  private final MembersInjector<RequestResource> membersInjector;
  private final Provider<AgentContext> monitorProvider;
  private final Provider<JaxRsNamingScheme> requestSettingsProvider;
  private final Provider<RequestFilter> requestFilterProvider;

  public JaxRsRequestConfig_Factory(MembersInjector<RequestResource> membersInjector, Provider<AgentContext> monitorProvider, Provider<JaxRsNamingScheme> requestSettingsProvider, Provider<RequestFilter> requestFilterProvider) {
    int ex = DynamicRulesManager_Factory.ex;
    // The asserts only run with assertions enabled; otherwise a null provider is stored and fails
    // later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorProvider != null;
    this.monitorProvider = monitorProvider;
    assert requestSettingsProvider != null;
    this.requestSettingsProvider = requestSettingsProvider;
    assert requestFilterProvider != null;
    this.requestFilterProvider = requestFilterProvider;
    // ex is read before the fields are assigned and is written back incremented only when counting
    // is enabled.
    if (DynamicRulesManager_Factory.countingEnabled) {
      ex++;
      DynamicRulesManager_Factory.ex = ex;
    }
  }

  @Override
  public RequestResource get() {
    // Member injection runs on the already constructed instance, so injected members are set after
    // the constructor finishes.
    return MembersInjectors.injectMembers(membersInjector, new RequestResource(monitorProvider.get(), requestSettingsProvider.get(), requestFilterProvider.get()));
  }

  public static Factory<RequestResource> create(MembersInjector<RequestResource> membersInjector, Provider<AgentContext> monitorProvider, Provider<JaxRsNamingScheme> requestSettingsProvider, Provider<RequestFilter> requestFilterProvider) {
    return new JaxRsRequestConfig_Factory(membersInjector, monitorProvider, requestSettingsProvider, requestFilterProvider);
  }
}
