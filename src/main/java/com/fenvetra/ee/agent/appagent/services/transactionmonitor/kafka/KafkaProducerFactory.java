/*
 * Supplies KafkaProducerInterceptor objects rather than bare producers: get draws an introspector
 * and a KafkaConsumerConfig from their providers, builds the interceptor and runs the members
 * injector on it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaProducerFactory implements Factory<KafkaProducerInterceptor> {
  private final MembersInjector<KafkaProducerInterceptor> membersInjector;
  private final Provider<KafkaIntrospector> introspectorProvider;
  private final Provider<KafkaConsumerConfig> configProvider;

  /**
   * The introspector provider comes before the config provider here, the reverse of
   * KafkaConsumerFactory.
   */
  public KafkaProducerFactory(MembersInjector<KafkaProducerInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider, Provider<KafkaConsumerConfig> configProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public KafkaProducerInterceptor get() {
    // The introspector goes first and the config second, matching the KafkaProducerInterceptor
    // constructor and, through it, the accessor and config parameters of KafkaProducer.
    return MembersInjectors.injectMembers(membersInjector, new KafkaProducerInterceptor(introspectorProvider.get(), configProvider.get()));
  }

  public static Factory<KafkaProducerInterceptor> create(MembersInjector<KafkaProducerInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider, Provider<KafkaConsumerConfig> configProvider) {
    return new KafkaProducerFactory(membersInjector, introspectorProvider, configProvider);
  }
}
