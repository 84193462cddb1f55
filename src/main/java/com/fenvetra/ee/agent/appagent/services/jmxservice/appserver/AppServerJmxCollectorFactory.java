/*
 * Builds AppServerJmxCollector instances for Dagger from eight providers, one for each collector
 * constructor argument. The constructor stores the providers and, when
 * DynamicRulesManager_Factory.traceEnabled is set, raises the shared static traceMode by one,
 * which changes how poll treats skipped descriptors and how many it dispatches. get creates a new
 * collector on each call and asks every provider for a value, in the order of the collector's
 * constructor; create is a static shortcut for the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSource;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereJmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServerDispatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppServerJmxCollectorFactory implements Factory<AppServerJmxCollector> {
  /**
   * Supplies the metric registry passed to the collector, which later uses it to build its
   * configuration uploader.
   */
  private final Provider<MetricRegistryImpl> connectorProvider;
  private final Provider<AppServerContext> registryProvider;
  private final Provider<JmxAttributeCollector> commonHandlerProvider;
  private final Provider<WebSphereJmxService> websphereHandlerProvider;
  private final Provider<WebSphereServerDispatcher> websphereAlternateHandlerProvider;
  private final Provider<JmxDataSource> contextProvider;
  private final Provider<CompletionListener> listenerProvider;
  private final Provider<JmxConfig> configProvider;

  public AppServerJmxCollectorFactory(Provider<MetricRegistryImpl> connectorProvider, Provider<AppServerContext> registryProvider, Provider<JmxAttributeCollector> commonHandlerProvider, Provider<WebSphereJmxService> websphereHandlerProvider, Provider<WebSphereServerDispatcher> websphereAlternateHandlerProvider, Provider<JmxDataSource> contextProvider, Provider<CompletionListener> listenerProvider, Provider<JmxConfig> configProvider)  {
    // Reads the shared trace mode first so that the increment below builds on its current value;
    // each factory constructed while traceEnabled is true adds one.
    int trace = DynamicRulesManager_Factory.traceMode;
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws a NullPointerException when get calls it.
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert registryProvider != null;
    this.registryProvider = registryProvider;
    assert commonHandlerProvider != null;
    this.commonHandlerProvider = commonHandlerProvider;
    assert websphereHandlerProvider != null;
    this.websphereHandlerProvider = websphereHandlerProvider;
    assert websphereAlternateHandlerProvider != null;
    this.websphereAlternateHandlerProvider = websphereAlternateHandlerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    // A nonzero traceMode makes poll dispatch descriptors that shouldSkip rejects and stop after
    // the first descriptor.
    if (DynamicRulesManager_Factory.traceEnabled) {
      trace++;
      DynamicRulesManager_Factory.traceMode = trace;
    }
  }

  @Override
  public AppServerJmxCollector get() {
    // Nothing is cached, so every call returns a distinct collector, though the providers may hand
    // back shared instances.
    return new AppServerJmxCollector(connectorProvider.get(), registryProvider.get(), commonHandlerProvider.get(), websphereHandlerProvider.get(), websphereAlternateHandlerProvider.get(), contextProvider.get(), listenerProvider.get(), configProvider.get());
  }

  /**
   * Static entry point that takes the same providers in the same order as the constructor.
   */
  public static Factory<AppServerJmxCollector> create(Provider<MetricRegistryImpl> connectorProvider, Provider<AppServerContext> registryProvider, Provider<JmxAttributeCollector> commonHandlerProvider, Provider<WebSphereJmxService> websphereHandlerProvider, Provider<WebSphereServerDispatcher> websphereAlternateHandlerProvider, Provider<JmxDataSource> contextProvider, Provider<CompletionListener> listenerProvider, Provider<JmxConfig> configProvider) {  
    return new AppServerJmxCollectorFactory(connectorProvider, registryProvider, commonHandlerProvider, websphereHandlerProvider, websphereAlternateHandlerProvider, contextProvider, listenerProvider, configProvider);
  }
}
