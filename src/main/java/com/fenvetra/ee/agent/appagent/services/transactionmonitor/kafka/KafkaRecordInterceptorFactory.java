/*
 * Supplies KafkaRecordInterceptor objects by taking an introspector from its provider,
 * constructing the interceptor with it and passing the new object through the members injector.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaRecordInterceptorFactory implements Factory<KafkaRecordInterceptor> {
  private final MembersInjector<KafkaRecordInterceptor> membersInjector;
  private final Provider<KafkaIntrospector> introspectorProvider;

  public KafkaRecordInterceptorFactory(MembersInjector<KafkaRecordInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaRecordInterceptor get() {
    // injectMembers returns the very instance it was given, so callers receive the constructed
    // interceptor after member injection, not a different object.
    return MembersInjectors.injectMembers(membersInjector, new KafkaRecordInterceptor(introspectorProvider.get()));
  }

  public static Factory<KafkaRecordInterceptor> create(MembersInjector<KafkaRecordInterceptor> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaRecordInterceptorFactory(membersInjector, introspectorProvider);
  }
}
