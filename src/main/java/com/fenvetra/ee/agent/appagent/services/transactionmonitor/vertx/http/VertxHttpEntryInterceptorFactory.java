/*
 * Dagger factory for VertxHttpEntryInterceptor. Each get() builds a new interceptor from the
 * MonitorContext and VertxHttpConfiguration that the held providers return, then runs the members
 * injector on it. The constructor also counts factory instances in a static counter on
 * DynamicRulesManager_Factory, but only while that class's trackInstances flag is set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VertxHttpEntryInterceptorFactory
  implements Factory<VertxHttpEntryInterceptor>
{
  private final MembersInjector<VertxHttpEntryInterceptor> membersInjector;
  private final Provider<MonitorContext> transactionMonitorProvider;
  private final Provider<VertxHttpConfiguration> configurationProvider;
  
  public VertxHttpEntryInterceptorFactory(MembersInjector<VertxHttpEntryInterceptor> paramMembersInjector, Provider<MonitorContext> paramProvider, Provider<VertxHttpConfiguration> paramProvider1)
  {
    // shared counter kept in DynamicRulesManager_Factory, bumped only when tracking is on
    int count = DynamicRulesManager_Factory.instanceCount;
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException the first time get() dereferences it.
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
    assert paramProvider != null;
    this.transactionMonitorProvider = paramProvider;
    assert paramProvider1 != null;
    this.configurationProvider = paramProvider1;
    // The count is read once at the top. When tracking is off, that read value is discarded and
    // the counter is left as it was.
    if (DynamicRulesManager_Factory.trackInstances) {
      count++;
      DynamicRulesManager_Factory.instanceCount = count;
    }
  }
  
  @Override
  public VertxHttpEntryInterceptor get()
  {
    // Constructor injection happens first, then the members injector performs field and method
    // injection on the finished object before it is returned.
    return MembersInjectors.injectMembers(this.membersInjector, new VertxHttpEntryInterceptor(this.transactionMonitorProvider.get(), this.configurationProvider.get()));
  }
  
  public static Factory<VertxHttpEntryInterceptor> create(MembersInjector<VertxHttpEntryInterceptor> paramMembersInjector, Provider<MonitorContext> paramProvider, Provider<VertxHttpConfiguration> paramProvider1)
  {
    return new VertxHttpEntryInterceptorFactory(paramMembersInjector, paramProvider, paramProvider1);
  }
}
