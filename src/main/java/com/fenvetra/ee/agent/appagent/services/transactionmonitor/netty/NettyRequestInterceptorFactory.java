/*
 * Supplies NettyRequestInterceptor objects: get draws a NettyConfiguration and a
 * NettyHttpRequestReflector from their providers, constructs the interceptor with them in that
 * order and runs the members injector on it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NettyRequestInterceptorFactory implements Factory<NettyRequestInterceptor> {
  private final MembersInjector<NettyRequestInterceptor> membersInjector;
  private final Provider<NettyConfiguration> configProvider;
  private final Provider<NettyHttpRequestReflector> requestReflectorProvider;

  /**
   * Each assert is skipped unless assertions are enabled.
   */
  public NettyRequestInterceptorFactory(MembersInjector<NettyRequestInterceptor> membersInjector, Provider<NettyConfiguration> configProvider, Provider<NettyHttpRequestReflector> requestReflectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert requestReflectorProvider != null;
    this.requestReflectorProvider = requestReflectorProvider;
  }

  @Override
  public NettyRequestInterceptor get() {
    // The providers are asked on every call rather than once at construction, so the factory
    // caches nothing; any sharing of configuration or reflector comes from how those providers are
    // set up.
    return MembersInjectors.injectMembers(membersInjector, new NettyRequestInterceptor(configProvider.get(), requestReflectorProvider.get()));
  }

  public static Factory<NettyRequestInterceptor> create(MembersInjector<NettyRequestInterceptor> membersInjector, Provider<NettyConfiguration> configProvider, Provider<NettyHttpRequestReflector> requestReflectorProvider) {
    return new NettyRequestInterceptorFactory(membersInjector, configProvider, requestReflectorProvider);
  }
}
