/*
 * Builds ServletInterceptorBase instances for Dagger. Each get() constructs a new interceptor with
 * the MonitorContext and IConfigManager its providers return at that moment, then runs the members
 * injector on it to fill its injected fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServletInterceptorBaseFactory implements Factory<ServletInterceptorBase> {
  private final MembersInjector<ServletInterceptorBase> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;
  private final Provider<IConfigManager> configManagerProvider;

  public ServletInterceptorBaseFactory(MembersInjector<ServletInterceptorBase> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<IConfigManager> configManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ServletInterceptorBase get() {
    // Constructor arguments are supplied first and member injection runs second, so injected
    // fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new ServletInterceptorBase(monitorContextProvider.get(), configManagerProvider.get()));
  }

  /**
   * A static way to obtain the factory, the same as calling the constructor.
   */
  public static Factory<ServletInterceptorBase> create(MembersInjector<ServletInterceptorBase> membersInjector, Provider<MonitorContext> monitorContextProvider, Provider<IConfigManager> configManagerProvider) {
    return new ServletInterceptorBaseFactory(membersInjector, monitorContextProvider, configManagerProvider);
  }
}
