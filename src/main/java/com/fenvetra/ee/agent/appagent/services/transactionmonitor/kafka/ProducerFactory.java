/*
 * Creates KafkaProducer objects for Dagger. Each get() takes a KafkaRecordAccessor and a
 * KafkaConsumerConfig from the stored providers, constructs the producer with them and runs member
 * injection on it. Here the accessor comes first, both in the constructor parameters and in the
 * call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProducerFactory
  implements Factory<KafkaProducer>
{
  private final MembersInjector<KafkaProducer> membersInjector;
  private final Provider<KafkaRecordAccessor> accessorProvider;
  private final Provider<KafkaConsumerConfig> consumerProvider;

  public ProducerFactory(MembersInjector<KafkaProducer> paramMembersInjector, Provider<KafkaRecordAccessor> paramProvider1, Provider<KafkaConsumerConfig> paramProvider2)
  {
    // Null checks only apply with assertions enabled; otherwise a null provider is kept until
    // get() dereferences it.
    assert (paramMembersInjector != null);
    this.membersInjector = paramMembersInjector;
    assert (paramProvider1 != null);
    this.accessorProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.consumerProvider = paramProvider2;
  }

  @Override
  public KafkaProducer get()
  {
    // Providers are asked on each call, and both dependency types are marked Singleton, so the
    // same instances may be handed to every producer.
    return (KafkaProducer)MembersInjectors.injectMembers(this.membersInjector, new KafkaProducer((KafkaRecordAccessor)this.accessorProvider.get(), (KafkaConsumerConfig)this.consumerProvider.get()));
  }

  public static Factory<KafkaProducer> create(MembersInjector<KafkaProducer> paramMembersInjector, Provider<KafkaRecordAccessor> paramProvider1, Provider<KafkaConsumerConfig> paramProvider2)
  {
    return new ProducerFactory(paramMembersInjector, paramProvider1, paramProvider2);
  }
}
