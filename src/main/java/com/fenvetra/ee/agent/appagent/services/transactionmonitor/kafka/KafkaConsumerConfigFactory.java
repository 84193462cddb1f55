/*
 * Builds a KafkaConsumerConfig around the IConfigManager its provider yields, asking the provider
 * again and constructing a new config on each get call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KafkaConsumerConfigFactory implements Factory<KafkaConsumerConfig> {
  private final Provider<IConfigManager> configManagerProvider;

  public KafkaConsumerConfigFactory(Provider<IConfigManager> configManagerProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is kept and get
    // throws NullPointerException.
    assert configManagerProvider != null;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public KafkaConsumerConfig get() {
    return new KafkaConsumerConfig(configManagerProvider.get());
  }

  public static Factory<KafkaConsumerConfig> create(Provider<IConfigManager> configManagerProvider) {
    return new KafkaConsumerConfigFactory(configManagerProvider);
  }
}
