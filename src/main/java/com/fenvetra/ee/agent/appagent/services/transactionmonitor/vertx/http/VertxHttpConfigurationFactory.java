/*
 * Dagger factory that builds a new VertxHttpConfiguration on each get(), taking the IConfigManager
 * from the held provider at that moment.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VertxHttpConfigurationFactory
  implements Factory<VertxHttpConfiguration>
{
  private final Provider<IConfigManager> provider;
  
  public VertxHttpConfigurationFactory(Provider<IConfigManager> paramProvider)
  {
    assert paramProvider != null;
    this.provider = paramProvider;
  }
  
  @Override
  public VertxHttpConfiguration get()
  {
    // Each call registers one more listener, because the new object's constructor registers
    // itself.
    return new VertxHttpConfiguration(this.provider.get());
  }
  
  public static Factory<VertxHttpConfiguration> create(Provider<IConfigManager> paramProvider)
  {
    return new VertxHttpConfigurationFactory(paramProvider);
  }
}
