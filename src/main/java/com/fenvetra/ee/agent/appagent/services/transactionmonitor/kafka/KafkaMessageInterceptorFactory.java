/*
 * Supplies KafkaMessageInterceptor objects: get takes an introspector from its provider,
 * constructs the interceptor around it and passes the result through the members injector before
 * returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaMessageInterceptorFactory implements Factory<KafkaMessageInterceptor> {
  private final MembersInjector<KafkaMessageInterceptor> membersInjector;
  private final Provider<KafkaIntrospector> introspectorProvider;

  /**
   * Both arguments are checked only by assert, so with assertions off a null is accepted and
   * surfaces later as a NullPointerException in get or inside injectMembers.
   */
  public KafkaMessageInterceptorFactory(MembersInjector<KafkaMessageInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaMessageInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new KafkaMessageInterceptor(introspectorProvider.get()));
  }

  public static Factory<KafkaMessageInterceptor> create(MembersInjector<KafkaMessageInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaMessageInterceptorFactory(membersInjector, introspectorProvider);
  }
}
