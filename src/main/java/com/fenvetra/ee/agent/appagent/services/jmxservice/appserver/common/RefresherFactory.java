/*
 * Dagger-style Factory that constructs a JmxAttributeCollector from seven injected providers and
 * then applies member injection to it. Each get() pulls one value from every provider and passes
 * them by position, so the argument order must follow the collector's constructor signature.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerSettings;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

public final class RefresherFactory implements Factory<JmxAttributeCollector> {
  /**
   * Applied to each new collector after construction to fill its injected fields and methods.
   */
  private final MembersInjector<JmxAttributeCollector> membersInjector;

  private final Provider<AppServerContext> handlerProvider;

  private final Provider<AgentConfiguration2> configProvider;

  private final Provider<AppServerSettings> cacheConfigProvider;

  private final Provider<MetricRegistryImpl> contextProvider;

  private final Provider<JmxDataSource> sourceProvider;

  private final Provider<JmxAttributeAccessor> executorProvider;

  private final Provider<JmxConfig> jmxServiceProvider;

  public RefresherFactory(
      MembersInjector<JmxAttributeCollector> membersInjector,
      Provider<AppServerContext> handlerProvider,
      Provider<AgentConfiguration2> configProvider,
      Provider<AppServerSettings> cacheConfigProvider,
      Provider<MetricRegistryImpl> contextProvider,
      Provider<JmxDataSource> sourceProvider,
      Provider<JmxAttributeAccessor> executorProvider,
      Provider<JmxConfig> jmxServiceProvider) {
    // These null checks run only when assertions are enabled with -ea; otherwise a null provider
    // fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert cacheConfigProvider != null;
    this.cacheConfigProvider = cacheConfigProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert jmxServiceProvider != null;
    this.jmxServiceProvider = jmxServiceProvider;
  }

  @Override
  public JmxAttributeCollector get() {
    // Construction comes first and injectMembers second, so injected members are set on an already
    // built collector and are not visible to its constructor. The returned object is the injected
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new JmxAttributeCollector(
            handlerProvider.get(),
            configProvider.get(),
            cacheConfigProvider.get(),
            contextProvider.get(),
            sourceProvider.get(),
            executorProvider.get(),
            jmxServiceProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, typed to the Factory interface.
   */
  public static Factory<JmxAttributeCollector> create(
      MembersInjector<JmxAttributeCollector> membersInjector,
      Provider<AppServerContext> handlerProvider,
      Provider<AgentConfiguration2> configProvider,
      Provider<AppServerSettings> cacheConfigProvider,
      Provider<MetricRegistryImpl> contextProvider,
      Provider<JmxDataSource> sourceProvider,
      Provider<JmxAttributeAccessor> executorProvider,
      Provider<JmxConfig> jmxServiceProvider) {
    return new RefresherFactory(
        membersInjector,
        handlerProvider,
        configProvider,
        cacheConfigProvider,
        contextProvider,
        sourceProvider,
        executorProvider,
        jmxServiceProvider);
  }
}
