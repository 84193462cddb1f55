/*
 * Dagger factory that builds a KafkaConfiguredInterceptor. get asks the two providers for the
 * introspector and the consumer config, passes them to the constructor, then runs the members
 * injector on the new object and returns it. Each call of get builds a new interceptor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaConfiguredInterceptorFactory implements Factory<KafkaConfiguredInterceptor> {
  private final MembersInjector<KafkaConfiguredInterceptor> membersInjector;
  private final Provider<KafkaIntrospector> introspectorProvider;
  private final Provider<KafkaConsumerConfig> configProvider;

  public KafkaConfiguredInterceptorFactory(MembersInjector<KafkaConfiguredInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider, Provider<KafkaConsumerConfig> configProvider) {
    // The asserts check the arguments only when the JVM runs with assertions enabled; otherwise a
    // null is not rejected here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public KafkaConfiguredInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new KafkaConfiguredInterceptor(introspectorProvider.get(), configProvider.get()));
  }

  /**
   * Does the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<KafkaConfiguredInterceptor> create(MembersInjector<KafkaConfiguredInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider, Provider<KafkaConsumerConfig> configProvider) {
    return new KafkaConfiguredInterceptorFactory(membersInjector, introspectorProvider, configProvider);
  }
}
