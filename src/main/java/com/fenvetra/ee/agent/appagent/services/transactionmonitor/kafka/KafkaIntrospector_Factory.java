/*
 * Supplies KafkaIntrospector objects; the introspector takes no dependencies, so get just calls
 * its no-argument constructor, a new one per call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.internal.Factory;

public final class KafkaIntrospector_Factory implements Factory<KafkaIntrospector> {

  public KafkaIntrospector_Factory() {
  }

  @Override
  public KafkaIntrospector get() {
    return new KafkaIntrospector();
  }

  public static Factory<KafkaIntrospector> create() {
    return new KafkaIntrospector_Factory();
  }
}
