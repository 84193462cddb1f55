package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Produces RecordHandler instances for Dagger. Each get() fetches the accessor and the config from
 * the stored providers, passes them to the RecordHandler constructor in that order and applies
 * member injection before returning. Apart from the three injected references, it keeps no state.
 */
public final class RecordHandlerFactory
  implements Factory<RecordHandler>
{
  private final MembersInjector<RecordHandler> membersInjector;
  private final Provider<KafkaRecordAccessor> accessorProvider;
  private final Provider<KafkaConsumerConfig> consumerProvider;

  public RecordHandlerFactory(MembersInjector<RecordHandler> paramMembersInjector, Provider<KafkaRecordAccessor> paramProvider1, Provider<KafkaConsumerConfig> paramProvider2)
  {
    // These guards run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and breaks later, in get().
    assert (paramMembersInjector != null);
    this.membersInjector = paramMembersInjector;
    assert (paramProvider1 != null);
    this.accessorProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.consumerProvider = paramProvider2;
  }

  @Override
  public RecordHandler get()
  {
    // Constructor arguments are resolved first and member injection runs afterwards, on the fully
    // constructed handler.
    return (RecordHandler)MembersInjectors.injectMembers(this.membersInjector, new RecordHandler((KafkaRecordAccessor)this.accessorProvider.get(), (KafkaConsumerConfig)this.consumerProvider.get()));
  }

  public static Factory<RecordHandler> create(MembersInjector<RecordHandler> paramMembersInjector, Provider<KafkaRecordAccessor> paramProvider1, Provider<KafkaConsumerConfig> paramProvider2)
  {
    return new RecordHandlerFactory(paramMembersInjector, paramProvider1, paramProvider2);
  }
}
