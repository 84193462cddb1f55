/*
 * Supplies KafkaTrackingInterceptor objects; each get call asks the tracker and introspector
 * providers for instances, constructs a new interceptor from them and runs the members injector on
 * it before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaTrackingInterceptorFactory implements Factory<KafkaTrackingInterceptor> {
  private final MembersInjector<KafkaTrackingInterceptor> membersInjector;
  private final Provider<KafkaTransactionTracker> trackerProvider;
  private final Provider<KafkaIntrospector> introspectorProvider;

  public KafkaTrackingInterceptorFactory(MembersInjector<KafkaTrackingInterceptor> membersInjector, Provider<KafkaTransactionTracker> trackerProvider, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaTrackingInterceptor get() {
    // The tracker also needs an introspector, so one get call may reach the introspector provider
    // twice, once through the tracker's factory and once here; whether both calls yield the same
    // object depends on that provider's scoping.
    return MembersInjectors.injectMembers(membersInjector, new KafkaTrackingInterceptor(trackerProvider.get(), introspectorProvider.get()));
  }

  public static Factory<KafkaTrackingInterceptor> create(MembersInjector<KafkaTrackingInterceptor> membersInjector, Provider<KafkaTransactionTracker> trackerProvider, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaTrackingInterceptorFactory(membersInjector, trackerProvider, introspectorProvider);
  }
}
