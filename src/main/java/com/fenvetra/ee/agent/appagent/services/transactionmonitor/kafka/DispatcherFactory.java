/*
 * Supplies KafkaDispatcher objects to Dagger. Each get() asks the Dispatcher and
 * KafkaRecordAccessor providers for an instance, builds the dispatcher from them and applies
 * member injection before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DispatcherFactory
  implements Factory<KafkaDispatcher>
{
  private final MembersInjector<KafkaDispatcher> membersInjector;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<KafkaRecordAccessor> accessorProvider;

  public DispatcherFactory(MembersInjector<KafkaDispatcher> paramMembersInjector, Provider<Dispatcher> paramProvider1, Provider<KafkaRecordAccessor> paramProvider2)
  {
    // The assertions take effect only with assertions enabled; without them, a null argument is
    // kept and fails when get() calls it.
    assert (paramMembersInjector != null);
    this.membersInjector = paramMembersInjector;
    assert (paramProvider1 != null);
    this.dispatcherProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.accessorProvider = paramProvider2;
  }

  @Override
  public KafkaDispatcher get()
  {
    // The dispatcher comes first and the accessor second here, and the providers are asked again
    // on every call, so sharing depends on how they are scoped.
    return (KafkaDispatcher)MembersInjectors.injectMembers(this.membersInjector, new KafkaDispatcher((Dispatcher)this.dispatcherProvider.get(), (KafkaRecordAccessor)this.accessorProvider.get()));
  }

  public static Factory<KafkaDispatcher> create(MembersInjector<KafkaDispatcher> paramMembersInjector, Provider<Dispatcher> paramProvider1, Provider<KafkaRecordAccessor> paramProvider2)
  {
    return new DispatcherFactory(paramMembersInjector, paramProvider1, paramProvider2);
  }
}
