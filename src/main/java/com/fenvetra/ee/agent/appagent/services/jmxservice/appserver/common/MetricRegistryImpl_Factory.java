/*
 * Dagger factory: each get() builds a new MetricRegistryImpl from the MetricsManager that the
 * provider supplies at that moment.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricRegistryImpl_Factory implements Factory<MetricRegistryImpl> {
  private final Provider<MetricsManager> provider;

  public MetricRegistryImpl_Factory(Provider<MetricsManager> paramProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted and get()
    // fails with a NullPointerException.
    assert (null != paramProvider);
    provider = paramProvider;
  }

  @Override
  public MetricRegistryImpl get() {
    return new MetricRegistryImpl((MetricsManager)provider.get());
  }

  public static Factory<MetricRegistryImpl> create(Provider<MetricsManager> provider) {
    return new MetricRegistryImpl_Factory(provider);
  }
}
