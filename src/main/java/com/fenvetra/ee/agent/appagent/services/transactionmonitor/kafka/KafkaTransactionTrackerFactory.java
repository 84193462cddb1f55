/*
 * Supplies KafkaTransactionTracker objects from an AgentContext provider and an introspector
 * provider; it has no members injector, so get returns the newly constructed tracker as it is.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KafkaTransactionTrackerFactory implements Factory<KafkaTransactionTracker> {
  private final Provider<AgentContext> agentContextProvider;
  private final Provider<KafkaIntrospector> introspectorProvider;

  public KafkaTransactionTrackerFactory(Provider<AgentContext> agentContextProvider, Provider<KafkaIntrospector> introspectorProvider) {
    assert agentContextProvider != null;
    this.agentContextProvider = agentContextProvider;
    assert introspectorProvider != null;
    this.introspectorProvider = introspectorProvider;
  }

  @Override
  public KafkaTransactionTracker get() {
    // Each call builds a new tracker, asking the AgentContext provider before the introspector
    // provider, in argument order.
    return new KafkaTransactionTracker(agentContextProvider.get(), introspectorProvider.get());
  }

  public static Factory<KafkaTransactionTracker> create(Provider<AgentContext> agentContextProvider, Provider<KafkaIntrospector> introspectorProvider) {
    return new KafkaTransactionTrackerFactory(agentContextProvider, introspectorProvider);
  }
}
