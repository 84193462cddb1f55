/*
 * Dagger-style Factory producing a JmxAttributeStateFactory from a JmxAttributeCacheConfig
 * provider; each get() calls the provider once and wraps the result.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JmxAttributeStateProviderFactory implements Factory<JmxAttributeStateFactory> {
  private final Provider<JmxAttributeCacheConfig> cacheProvider;

  public JmxAttributeStateProviderFactory(Provider<JmxAttributeCacheConfig> cacheProvider) {
    // Only enforced when the JVM runs with assertions enabled.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public JmxAttributeStateFactory get() {
    return new JmxAttributeStateFactory(cacheProvider.get());
  }

  public static Factory<JmxAttributeStateFactory> create(
      Provider<JmxAttributeCacheConfig> cacheProvider) {
    return new JmxAttributeStateProviderFactory(cacheProvider);
  }
}
