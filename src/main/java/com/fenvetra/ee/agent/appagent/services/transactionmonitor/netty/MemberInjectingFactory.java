/*
 * Builds TransactionHandler objects for dependency injection. The constructor, or the static
 * create method, stores a members injector and three providers. Each get() call asks every
 * provider for a value, passes the three values to the TransactionHandler constructor, and then
 * hands the new object to the members injector before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MemberInjectingFactory implements Factory<TransactionHandler> {
  private final MembersInjector<TransactionHandler> membersInjector;
  private final Provider<MonitorContext> sourceProvider;
  private final Provider<NettyConfiguration> handlerProvider;
  private final Provider<NettyHttpRequestReflector> listenerProvider;

  public MemberInjectingFactory(
      MembersInjector<TransactionHandler> membersInjector,
      Provider<MonitorContext> sourceProvider,
      Provider<NettyConfiguration> handlerProvider,
      Provider<NettyHttpRequestReflector> listenerProvider) {
    boolean dy = DynamicRulesManager_Factory.dy;
    // Java skips these asserts unless assertions are enabled, so a null provider is normally found
    // only later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    if (DynamicRulesManager_Factory.toggle) {
      DynamicRulesManager_Factory.dy = !dy;
    }
  }

  @Override
  public TransactionHandler get() {
    // Injection runs after construction, so injected fields and methods can rely on the
    // constructor arguments already being in place.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TransactionHandler(
            sourceProvider.get(), handlerProvider.get(), listenerProvider.get()));
  }

  /**
   * Returns the instance as the Factory interface, so callers depend only on get().
   */
  public static Factory<TransactionHandler> create(
      MembersInjector<TransactionHandler> membersInjector,
      Provider<MonitorContext> sourceProvider,
      Provider<NettyConfiguration> handlerProvider,
      Provider<NettyHttpRequestReflector> listenerProvider) {
    return new MemberInjectingFactory(
        membersInjector, sourceProvider, handlerProvider, listenerProvider);
  }
}
