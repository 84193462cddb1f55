/*
 * Dagger factory that builds an EumService from two providers. It asks each provider for its value
 * again on every get() call, so the factory itself keeps no service instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EumServiceFactory implements Factory<EumService> {
  private final Provider<BciEngineService> bciEngineProvider;
  private final Provider<IConfigManager> configManagerProvider;

  public EumServiceFactory(Provider<BciEngineService> bciEngineProvider, Provider<IConfigManager> configManagerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, inside get().
    assert bciEngineProvider != null;
    this.bciEngineProvider = bciEngineProvider;
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public EumService get() {
    return new EumService(bciEngineProvider.get(), configManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers, the same as calling the constructor.
   */
  public static Factory<EumService> create(Provider<BciEngineService> bciEngineProvider, Provider<IConfigManager> configManagerProvider) {
    return new EumServiceFactory(bciEngineProvider, configManagerProvider);
  }
}
