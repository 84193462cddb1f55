/*
 * Supplies KafkaConsumerInterceptor instances, not plain consumers. get pulls a config and an
 * introspector from their providers, builds the interceptor with them, then runs the members
 * injector on it before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaConsumerFactory implements Factory<KafkaConsumerInterceptor> {
  private final MembersInjector<KafkaConsumerInterceptor> membersInjector;
  private final Provider<KafkaConsumerConfig> configProvider;
  private final Provider<KafkaIntrospector> introspectorProvider;

  /**
   * Providers, not instances, are held, so each get call asks them again; whether it receives
   * shared objects depends on how those providers are scoped.
   */
  public KafkaConsumerFactory(MembersInjector<KafkaConsumerInterceptor> membersInjector, Provider<KafkaConsumerConfig> configProvider, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaConsumerInterceptor get() {
    // injectMembers applies membersInjector to the new interceptor and returns that same object,
    // so member injection always runs after the constructor has finished.
    return MembersInjectors.injectMembers(membersInjector, new KafkaConsumerInterceptor(configProvider.get(), introspectorProvider.get()));
  }

  public static Factory<KafkaConsumerInterceptor> create(MembersInjector<KafkaConsumerInterceptor> membersInjector, Provider<KafkaConsumerConfig> configProvider, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaConsumerFactory(membersInjector, configProvider, introspectorProvider);
  }
}
