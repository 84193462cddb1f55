/*
 * Dagger-style Factory that builds a JmxAttributeCacheConfig, pulling an IConfigManager from its
 * provider on each get(). Each call constructs a fresh instance, and that instance registers
 * itself as a listener.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JmxAttributeCacheConfigFactory implements Factory<JmxAttributeCacheConfig> {
  private final Provider<IConfigManager> configManagerProvider;

  public JmxAttributeCacheConfigFactory(Provider<IConfigManager> configManagerProvider) {
    // Checked only when assertions are enabled with -ea.
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public JmxAttributeCacheConfig get() {
    return new JmxAttributeCacheConfig(configManagerProvider.get());
  }

  public static Factory<JmxAttributeCacheConfig> create(
      Provider<IConfigManager> configManagerProvider) {
    return new JmxAttributeCacheConfigFactory(configManagerProvider);
  }
}
