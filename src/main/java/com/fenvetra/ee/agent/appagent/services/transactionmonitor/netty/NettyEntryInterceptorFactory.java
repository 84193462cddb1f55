/*
 * Supplies NettyEntryInterceptor objects: each get call takes a MonitorContext from its provider,
 * constructs a new interceptor with it and lets the members injector finish the object before
 * returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NettyEntryInterceptorFactory implements Factory<NettyEntryInterceptor> {
  private final MembersInjector<NettyEntryInterceptor> membersInjector;
  private final Provider<MonitorContext> monitorContextProvider;

  public NettyEntryInterceptorFactory(MembersInjector<NettyEntryInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert monitorContextProvider != null;
    this.monitorContextProvider = monitorContextProvider;
  }

  @Override
  public NettyEntryInterceptor get() {
    // Member injection runs after the constructor, so nothing it sets is available while the
    // NettyEntryInterceptor constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new NettyEntryInterceptor(monitorContextProvider.get()));
  }

  public static Factory<NettyEntryInterceptor> create(MembersInjector<NettyEntryInterceptor> membersInjector, Provider<MonitorContext> monitorContextProvider) {
    return new NettyEntryInterceptorFactory(membersInjector, monitorContextProvider);
  }
}
