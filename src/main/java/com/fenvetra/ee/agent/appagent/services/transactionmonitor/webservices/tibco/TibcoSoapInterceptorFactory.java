/*
 * Builds TibcoSoapEntryPointInterceptor instances for Dagger from a members injector and providers
 * for the TibcoSoapProvider and the AgentContext. Each get call takes fresh values from both
 * providers, runs the constructor, then applies member injection to the new object. The class
 * keeps no cached instance, so repeated get calls return distinct interceptors. create is the
 * static way to build the factory. The constructor also flips a shared flag on
 * DynamicRulesManager_Factory when interceptorToggle is set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TibcoSoapInterceptorFactory
  implements Factory<TibcoSoapEntryPointInterceptor>
{
  private final MembersInjector<TibcoSoapEntryPointInterceptor> membersInjector;
  private final Provider<TibcoSoapProvider> contextProvider;
  private final Provider<AgentContext> monitorProvider;

  public TibcoSoapInterceptorFactory(MembersInjector<TibcoSoapEntryPointInterceptor> membersInjector, Provider<TibcoSoapProvider> contextProvider, Provider<AgentContext> agentContextProvider)
  {
    boolean toggle = DynamicRulesManager_Factory.interceptorToggle;
    // These null checks run only when the JVM has assertions enabled; otherwise the values are
    // stored unchecked.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (agentContextProvider != null);
    this.monitorProvider = agentContextProvider;
    if (toggle) {
      DynamicRulesManager_Factory.toggleEnabled = !DynamicRulesManager_Factory.toggleEnabled;
    }
  }

  @Override
  public TibcoSoapEntryPointInterceptor get()
  {
    // Order matters: both providers are resolved and the constructor runs first, then
    // injectMembers completes the built object and returns it.
    return (TibcoSoapEntryPointInterceptor)MembersInjectors.injectMembers(this.membersInjector, new TibcoSoapEntryPointInterceptor((TibcoSoapProvider)this.contextProvider.get(), (AgentContext)this.monitorProvider.get()));
  }

  public static Factory<TibcoSoapEntryPointInterceptor> create(MembersInjector<TibcoSoapEntryPointInterceptor> membersInjector, Provider<TibcoSoapProvider> contextProvider, Provider<AgentContext> agentContextProvider)
  {
    return new TibcoSoapInterceptorFactory(membersInjector, contextProvider, agentContextProvider);
  }
}
