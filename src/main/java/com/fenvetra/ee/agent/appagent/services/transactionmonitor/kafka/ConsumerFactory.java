/*
 * Builds KafkaConsumer instances for Dagger. Each get() pulls a KafkaConsumerConfig and a
 * KafkaRecordAccessor from the providers stored at construction, passes them to the KafkaConsumer
 * constructor and then runs the members injector on the new object. Constructing the factory also
 * increments the shared counter in DynamicRulesManager_Factory, but only while its counterEnabled
 * flag is set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConsumerFactory implements Factory<KafkaConsumer>
{
  private final MembersInjector<KafkaConsumer> membersInjector;
  private final Provider<KafkaConsumerConfig> consumerProvider;
  private final Provider<KafkaRecordAccessor> accessorProvider;

  public ConsumerFactory(MembersInjector<KafkaConsumer> paramMembersInjector, Provider<KafkaConsumerConfig> paramProvider1, Provider<KafkaRecordAccessor> paramProvider2)
  {
    // The counter is read up front and written back only when counting is on, so with counting off
    // the shared value is left as it was; with counting on, a value of 4 becomes 5.
    int count = DynamicRulesManager_Factory.counter;
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert (paramMembersInjector != null);
    this.membersInjector = paramMembersInjector;
    assert (paramProvider1 != null);
    this.consumerProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.accessorProvider = paramProvider2;
    if (DynamicRulesManager_Factory.counterEnabled) {
      count++;
      DynamicRulesManager_Factory.counter = count;
    }
  }

  @Override
  public KafkaConsumer get()
  {
    // Constructor injection happens first and member injection second, so the injector works on an
    // object that already holds both dependencies.
    return (KafkaConsumer)MembersInjectors.injectMembers(this.membersInjector, new KafkaConsumer((KafkaConsumerConfig)this.consumerProvider.get(), (KafkaRecordAccessor)this.accessorProvider.get()));
  }

  public static Factory<KafkaConsumer> create(MembersInjector<KafkaConsumer> paramMembersInjector, Provider<KafkaConsumerConfig> paramProvider1, Provider<KafkaRecordAccessor> paramProvider2)
  {
    // Static entry point that hands back the Factory interface type rather than the concrete
    // class.
    return new ConsumerFactory(paramMembersInjector, paramProvider1, paramProvider2);
  }
}
