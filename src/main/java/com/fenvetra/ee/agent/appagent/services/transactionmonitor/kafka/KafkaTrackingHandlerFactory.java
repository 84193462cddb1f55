/*
 * Supplies KafkaTrackingHandler objects: get pulls a KafkaTransactionTracker and a
 * KafkaIntrospector from their providers, builds the handler with both, then applies the members
 * injector.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KafkaTrackingHandlerFactory implements Factory<KafkaTrackingHandler> {
  private final MembersInjector<KafkaTrackingHandler> membersInjector;
  private final Provider<KafkaTransactionTracker> trackerProvider;
  private final Provider<KafkaIntrospector> introspectorProvider;

  /**
   * Every argument is guarded only by an assert, which the JVM skips unless assertions are
   * enabled.
   */
  public KafkaTrackingHandlerFactory(MembersInjector<KafkaTrackingHandler> membersInjector, Provider<KafkaTransactionTracker> trackerProvider, Provider<KafkaIntrospector> introspectorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaTrackingHandler get() {
    // Java evaluates arguments left to right, so the tracker provider is asked before the
    // introspector provider; if it builds a tracker, that tracker's own introspector lookup
    // happens first.
    return MembersInjectors.injectMembers(membersInjector, new KafkaTrackingHandler(trackerProvider.get(), introspectorProvider.get()));
  }

  public static Factory<KafkaTrackingHandler> create(MembersInjector<KafkaTrackingHandler> membersInjector, Provider<KafkaTransactionTracker> trackerProvider, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaTrackingHandlerFactory(membersInjector, trackerProvider, introspectorProvider);
  }
}
