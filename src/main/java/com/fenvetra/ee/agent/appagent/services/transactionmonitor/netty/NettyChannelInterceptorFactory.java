/*
 * Supplies NettyChannelInterceptor objects: get takes a NettyConfiguration from its provider,
 * constructs a new interceptor around it and runs the members injector on the result before
 * returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NettyChannelInterceptorFactory implements Factory<NettyChannelInterceptor> {
  private final MembersInjector<NettyChannelInterceptor> membersInjector;
  private final Provider<NettyConfiguration> configProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null provider is
   * accepted and the failure appears as a NullPointerException on the first get.
   */
  public NettyChannelInterceptorFactory(MembersInjector<NettyChannelInterceptor> membersInjector, Provider<NettyConfiguration> configProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public NettyChannelInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new NettyChannelInterceptor(configProvider.get()));
  }

  public static Factory<NettyChannelInterceptor> create(MembersInjector<NettyChannelInterceptor> membersInjector, Provider<NettyConfiguration> configProvider) {
    return new NettyChannelInterceptorFactory(membersInjector, configProvider);
  }
}
