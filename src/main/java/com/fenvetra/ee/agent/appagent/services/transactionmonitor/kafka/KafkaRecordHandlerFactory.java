/*
 * Supplies KafkaRecordHandler objects: get asks the introspector provider for an instance, wraps
 * it in a new handler and lets the members injector finish the handler before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaRecordHandlerFactory implements Factory<KafkaRecordHandler> {
  private final MembersInjector<KafkaRecordHandler> membersInjector;
  private final Provider<KafkaIntrospector> introspectorProvider;

  public KafkaRecordHandlerFactory(MembersInjector<KafkaRecordHandler> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaRecordHandler get() {
    // A new handler is constructed on every get call, so any sharing that the handler's singleton
    // annotation implies must come from outside this factory.
    return MembersInjectors.injectMembers(membersInjector, new KafkaRecordHandler(introspectorProvider.get()));
  }

  public static Factory<KafkaRecordHandler> create(MembersInjector<KafkaRecordHandler> membersInjector, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaRecordHandlerFactory(membersInjector, introspectorProvider);
  }
}
