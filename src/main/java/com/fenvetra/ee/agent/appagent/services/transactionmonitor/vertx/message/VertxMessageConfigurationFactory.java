/*
 * Dagger factory that builds a VertxMessageConfiguration from a provided IConfigManager.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VertxMessageConfigurationFactory
  implements Factory<VertxMessageConfiguration>
{
  private final Provider<IConfigManager> provider;

  public VertxMessageConfigurationFactory(Provider<IConfigManager> paramProvider)
  {
    // Checked only when assertions are enabled with -ea; otherwise a null provider fails later in
    // get().
    assert paramProvider != null;
    this.provider = paramProvider;
  }

  @Override
  public VertxMessageConfiguration get()
  {
    // Asks the provider for the config manager on each call, and each new configuration registers
    // itself with that manager in its constructor.
    return new VertxMessageConfiguration(this.provider.get());
  }

  public static Factory<VertxMessageConfiguration> create(Provider<IConfigManager> paramProvider)
  {
    return new VertxMessageConfigurationFactory(paramProvider);
  }
}
