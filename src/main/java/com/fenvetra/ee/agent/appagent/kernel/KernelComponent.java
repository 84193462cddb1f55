/*
 * Builds the agent's object graph and hands its services out through the AgentServices getters.
 * The constructor creates one javax.inject Provider per service in two passes, handing each
 * provider the providers of its dependencies, so no service is built during construction. A
 * service is built on the first get() of its provider, and where the provider is wrapped in
 * DoubleCheck that first instance is returned to every later caller. Inputs shared across the
 * graph, such as configuration, context, instrumentation and the service registry, are read from
 * the enclosing DaggerKernelComponent through its static accessors, while appModule feeds only the
 * BciEngineService and SnapshotService2 factories. Two dependency cycles are closed by
 * DelegateFactory placeholders that are bound later in the first pass.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceManager;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceManagerFactory;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceRequestHandler;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceRequestHandlerFactory;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceResponseHandler;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceResponseHandlerFactory;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceRuleProcessor;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceRuleProcessorFactory;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceSocketListenerRuleApplier_Factory;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.MBeanRegistrar;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfigReaderFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxServiceFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxTransientOperationsHandler;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxServiceRegistryFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.ThreadCpuMonitor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.ThreadCpuMonitorFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxCollectorFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.JmxServerLocator;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxMonitorFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerSettings;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerSettingsFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.CompletionListener;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.CompletionListenerFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContextFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeAccessor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JMXMBeanHelper_Factory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCacheConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCacheConfigFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeStateFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeStateProviderFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanMetricRuleFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeStateStoreFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSource;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSourceFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactoryProvider;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl_Factory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.RefresherFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ThreadMXBeanProvider;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.CollectorFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereJmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServerDispatcher;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServiceFactory;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService_Factory;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorServiceFactory;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitorConfig;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitorConfigFactory;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitorFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPopulator;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPopulatorFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManagerFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2Factory;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilderFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSnapshotManagerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentInfoProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentInfoProviderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BTDataLifecycleManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BTDataLifecycleManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciRuleRegistryFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallGraphDiscovery;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallGraphDiscoveryFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManagerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleManagerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTDiscoveryManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTDiscoveryManagerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentConfigurationWatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentConfigurationWatcherFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptorProviderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CpmLimitController;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CpmLimitControllerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptorProviderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitInterceptorProviderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HttpInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HttpInterceptorProviderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MidDataCollectorInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MidDataCollectorInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistryFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionConfigApplier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionConfigApplierFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoaderFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFingerprinter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFingerprinterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceCollectorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumServiceFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpClientInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpClientInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpServletInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBaseFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCacheFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcConnectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcConnectionInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConfiguredInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConfiguredInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerConfigFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaIntrospector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaIntrospector_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaMessageInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaProducerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaProducerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordHandlerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingHandlerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTransactionTrackerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.MemberInjectingFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyChannelInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyChannelInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyConfiguration_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyEntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyEntryInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpRequestReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpRequestReflector_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpResponseReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpResponseReflector_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyRequestInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyRequestInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.TransactionHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPointManagerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayConfiguration_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayRequestInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayRequestInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaCallbackInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaCallbackInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaTaskInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaTaskInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpConfigurationFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpEntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpEntryInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpErrorCodeInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpErrorCodeInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpExitInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpExitInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpURIExtractor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpURIExtractor_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageConfigurationFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsRequestConfig_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsRequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsRequestHandlerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsResourceInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsResourceInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsServiceFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.RequestFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.RequestFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.RequestResource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JaxRsNamingScheme_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoInterceptorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoPayloadGenerator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoPayloadGenerator_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.resolver.AgentHomeResolver;
import com.fenvetra.ee.agent.resolver.AgentHomeResolverFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Final and package-private; its two-argument constructor is private, so instances are made only
 * through the constructor that takes a SyntheticConstructorMarker. Most getters call get() on one
 * provider field or on a provider read from serviceModule. The exceptions are getSnapshotService
 * and getClassFilters, which read a member of a built object; the four registry getters, which
 * call serviceModule.getServiceRegistry(); and start, which discards what it gets.
 */
final class KernelComponent implements AgentServices {
    /**
     * Memoized BciEngineService built from appModule. It is handed to many factories below, and to
     * JmxService as a method reference. Because it is wrapped in DoubleCheck, all of them share
     * the single instance made on the first get().
     */
    private Provider<BciEngineService> bciEngineSpiProvider;

    /**
     * Holds the CallGraphBuilder. This is the provider bound into the delegate that
     * HotspotSnapshotManager receives. It is also given to the snapshot manager, the transaction
     * config loader and SnapshotSettings2, and getSnapshotHspotManager returns it.
     */
    private Provider<CallGraphBuilder> hspotSnapshotManagerProvider;

    /**
     * Holds the HotspotSnapshotManager. CallGraphBuilderFactory is the only factory here that
     * receives it, and no getter returns it.
     */
    private Provider<HotspotSnapshotManager> hspotSnapshotProvider;

    private Provider<ThreadMXBeanProvider> threadMXBeanProvider;

    /**
     * Memoized JmxConfig with no dependencies. Many JMX factories receive it, as does
     * DynamicServiceManager, so all of them read the same configuration object.
     */
    private Provider<JmxConfig> jmxServiceConfigProvider;

    private Provider<ThreadCpuMonitor> jmxServiceManagerProvider;

    /**
     * Holds the MBeanRegistrar. It is not wrapped in DoubleCheck, so each get() goes back to
     * JmxConfigReaderFactory instead of returning a cached instance. JmxService is its only
     * consumer here.
     */
    private Provider<MBeanRegistrar> jmxServiceFactory;

    /**
     * Holds the memoized MetricRegistryImpl. AppServerContext, the attribute collector, both
     * WebSphere providers and AppServerJmxCollector all receive this one provider, so they write
     * to a single registry.
     */
    private Provider<MetricRegistryImpl> jmxServerProvider;

    private Provider<JmxAttributeCacheConfig> jmxConnectorProvider;

    private Provider<JmxAttributeStateFactory> jmxMBeanProvider;

    private Provider<MBeanMetricRuleFactory> jmxMBeanRegistryProvider;

    /**
     * Holds the AppServerContext. It combines the metric registry with the MBeanMetricRuleFactory
     * and is passed to most of the app-server JMX factories as well as to JmxMetricServiceFactory.
     */
    private Provider<AppServerContext> jmxMBeanServerProvider;

    private Provider<AppServerSettings> appServerJmxProvider;

    private Provider<JmxDataSource> jmxObjectNameProvider;

    private Provider<JmxAttributeAccessor> jmxMBeanHelperProvider;

    private Provider<JmxAttributeCollector> commonJmxProvider;

    private Provider<WebSphereJmxService> websphereJmxProvider;

    private Provider<WebSphereServerDispatcher> websphereMBeanProvider;

    private Provider<CompletionListener> appServerJmxHelperProvider;

    /**
     * Holds the AppServerJmxCollector. It is unscoped, so every get() asks its factory afresh. Its
     * only consumer here is the memoized JmxMetricServiceFactory provider.
     */
    private Provider<AppServerJmxCollector> appServerJmxFactoryProvider;

    private Provider<JmxMetricServiceFactory> commonJmxServiceProvider;

    /**
     * Holds the JmxServerLocator. It is unscoped, and JmxServiceRegistryFactory is the only
     * factory here that receives it.
     */
    private Provider<JmxServerLocator> appServerJmxMonitorFactoryProvider;

    /**
     * Holds the memoized JmxTransientOperationsHandler. Both JmxService and AgentContext4 receive
     * this one provider, so they share the handler instance.
     */
    private Provider<JmxTransientOperationsHandler> jmxServiceRegistryProvider;

    private Provider<JmxService> jmxServiceProvider;

    private Provider<BTDataLifecycleManager> btDataLifecycleManagerProvider;

    private Provider<AgentHomeResolver> resolverProvider;

    /**
     * Holds the RulesConfigWatcher. The transaction-monitor AgentContext is its only consumer
     * here.
     */
    private Provider<RulesConfigWatcher> transactionServiceProvider;

    private Provider<EumService> eumServiceProvider;

    /**
     * Holds the SnapshotService2 built from appModule. The transaction-monitor AgentContext is its
     * only consumer here. It is a different object from the SnapshotService that
     * getSnapshotService returns.
     */
    private Provider<SnapshotService2> snapshotServiceProvider;

    /**
     * Holds the memoized SnapshotManager. No getter returns it directly; getSnapshotService reads
     * a member of it.
     */
    private Provider<SnapshotManager> snapshotManagerProvider;

    /**
     * Holds the memoized ConnectionUrlCache. The same instance reaches the transaction-monitor
     * AgentContext, JdbcConnectionInterceptor and getConnectionUrlCache.
     */
    private Provider<ConnectionUrlCache> jdbcConfigProvider;

    /**
     * Holds the memoized DiagnosticMetricsReporter, which is shared by the transaction-monitor
     * AgentContext and MemoryObjectMonitor.
     */
    private Provider<DiagnosticMetricsReporter> metricsProvider;

    private Provider<PojoInfoPointManager> pojoProvider;

    private Provider<ExitPointManager> exitManagerProvider;

    private Provider<BciRuleRegistry> instrumentationProvider;

    /**
     * Holds the DataGathererConfigRegistry built from BciRuleRegistry. TransactionConfigApplier,
     * the config loader and JdbcConnectionInterceptor all receive this one instance.
     */
    private Provider<DataGathererConfigRegistry> configFactoryProvider;

    private Provider<TransactionConfigApplier> configProvider;

    private Provider<TransactionMonitorConfigLoader> configManagerProvider;

    /**
     * Holds the memoized transaction-monitor AgentContext. In initializeFirstProviders a local
     * DelegateFactory of the same name shadows this field, so only assignments written with
     * "this." reach the field.
     */
    private Provider<com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext>
            transactionMonitorProvider;

    private Provider<CpmLimitController> cpmLimitControllerProvider;

    private Provider<EntryInterceptorProvider> entryInterceptorsProvider;

    private Provider<ExitInterceptorProvider> exitInterceptorsProvider;

    private Provider<MidDataCollectorInterceptor> midDataCollectorProvider;

    private Provider<HttpInterceptorProvider> httpInterceptorsProvider;

    private Provider<BaseInterceptorProvider> baseInterceptorsProvider;

    /**
     * Holds the InstrumentationSdkRuleApplier. It collects the CPM limit controller and the five
     * interceptor providers, and InstrumentationSdkPluginManager is its only consumer here.
     */
    private Provider<InstrumentationSdkRuleApplier> pluginRegistryProvider;

    private Provider<InstrumentationSdkPluginManager> pluginManagerProvider;

    private Provider<TransactionMonitorService2> transactionMonitorServiceProvider;

    /**
     * Holds the memoized MonitorContext. Most of the servlet, JAX-RS, Netty, HTTP, Scala and
     * Vert.x interceptors receive it, so they share one context object.
     */
    private Provider<MonitorContext> monitorContextProvider;

    private Provider<ServletInterceptorBase> servletProvider;

    private Provider<JaxRsService> jaxRsProvider;

    private Provider<RequestFilter> jaxRsNamingProvider;

    /**
     * Holds the RequestResource. Three JAX-RS providers receive it: the interceptor, the request
     * handler and the resource interceptor.
     */
    private Provider<RequestResource> jaxRsHandlerProvider;

    private Provider<JaxRsInterceptor> jaxRsInterceptorProvider;

    /**
     * Holds the JaxRsRequestHandler. It is not wrapped in DoubleCheck, so each
     * getJaxRsRequestHandler call goes back to its factory.
     */
    private Provider<JaxRsRequestHandler> jaxRsRequestHandlerProvider;

    private Provider<JaxRsResourceInterceptor> jaxRsResourceInterceptorProvider;

    /**
     * Holds the memoized NettyConfiguration, which is shared by the request, transaction-handler
     * and channel interceptors and returned by getNettyConfig.
     */
    private Provider<NettyConfiguration> nettyConfigProvider;

    private Provider<NettyHttpRequestReflector> nettyRequestReflectorProvider;

    private Provider<NettyRequestInterceptor> nettyRequestInterceptorProvider;

    private Provider<TransactionHandler> nettyTransactionHandlerProvider;

    private Provider<NettyHttpResponseReflector> nettyResponseReflectorProvider;

    private Provider<PlayConfiguration> playConfigProvider;

    private Provider<PlayRequestInterceptor> scalaProvider;

    private Provider<NettyChannelInterceptor> nettyChannelInterceptorProvider;

    private Provider<HttpClientInterceptor> httpClientInterceptorProvider;

    private Provider<HttpServletInterceptor> httpServletInterceptorProvider;

    private Provider<MultiAgentManagerService> multiAgentManagerProvider;

    private Provider<KafkaConsumerConfig> kafkaConsumerConfigProvider;

    private Provider<JdbcConnectionInterceptor> jdbcConnectionInterceptorProvider;

    private Provider<NettyEntryInterceptor> nettyEntryInterceptorProvider;

    private Provider<ScalaInterceptor> scalaInterceptorProvider;

    private Provider<ScalaCallbackInterceptor> scalaCallbackInterceptorProvider;

    private Provider<ScalaTaskInterceptor> scalaTaskInterceptorProvider;

    /**
     * Holds the memoized KafkaIntrospector. Every Kafka provider below receives it, directly or
     * through the transaction tracker.
     */
    private Provider<KafkaIntrospector> kafkaIntrospectorProvider;

    private Provider<KafkaTransactionTracker> kafkaTransactionTrackerProvider;

    private Provider<KafkaTrackingInterceptor> kafkaTrackingInterceptorProvider;

    private Provider<KafkaTrackingHandler> kafkaTrackingHandlerProvider;

    private Provider<TibcoPayloadGenerator> tibcoPayloadProvider;

    private Provider<TibcoInterceptor> tibcoInterceptorProvider;

    private Provider<KafkaRecordInterceptor> kafkaRecordInterceptorProvider;

    private Provider<KafkaConfiguredInterceptor> kafkaConfiguredInterceptorProvider;

    private Provider<KafkaConsumerInterceptor> kafkaConsumerInterceptorProvider;

    private Provider<KafkaProducerInterceptor> kafkaProducerInterceptorProvider;

    private Provider<KafkaMessageInterceptor> kafkaMessageInterceptorProvider;

    private Provider<KafkaRecordHandler> kafkaRecordHandlerProvider;

    private Provider<VertxHttpConfiguration> vertxHttpConfigurationProvider;

    private Provider<VertxHttpEntryInterceptor> vertxHttpEntryInterceptorProvider;

    private Provider<VertxHttpExitInterceptor> vertxHttpExitInterceptorProvider;

    private Provider<VertxHttpURIExtractor> vertxUriExtractorProvider;

    private Provider<VertxHttpErrorCodeInterceptor> vertxHttpErrorCodeInterceptorProvider;

    private Provider<VertxMessageConfiguration> vertxMessageConfigurationProvider;

    private Provider<VertxMessageInterceptor> vertxMessageInterceptorProvider;

    /**
     * Holds a memoized MBeanRegistry built by its no-argument constructor. JmxCommandRunner and
     * DynamicServiceManager both receive this provider, so they see the same registry.
     */
    private Provider<MBeanRegistry> dynamicServiceMBeanManagerProvider;

    private Provider<JmxCommandRunner> jmxCommandRunnerProvider;

    private Provider<DynamicServiceManager> dynamicServiceManagerProvider;

    private Provider<AgentInfoProvider> agentInfoProvider;

    private Provider<InterceptorRuleManager> interceptorRuleManagerProvider;

    private Provider<CallGraphDiscovery> callGraphDiscoveryProvider;

    private Provider<TransientBTDiscoveryManager> transientBTDiscoveryManagerProvider;

    /**
     * Holds the memoized AgentContext4. Both getAgentContext4 and start reach it.
     */
    private Provider<AgentContext4> agentContext4Provider;

    private Provider<MemoryMonitorConfig> memoryMonitorConfigProvider;

    /**
     * Holds the DiagnosticDataFilter. It is unscoped, and MemoryObjectMonitor is its only consumer
     * here.
     */
    private Provider<DiagnosticDataFilter> diagnosticDataFilterProvider;

    private Provider<MemoryObjectMonitor> memoryObjectMonitorProvider;

    private Provider<ObjectMonitorService> objectMonitorProvider;

    private Provider<StackTraceFingerprinter> stackTraceFingerprinterProvider;

    private Provider<StackTraceCollector> stackTraceCollectorProvider;

    private Provider<ErrorFactory> errorFactoryProvider;

    private Provider<SnapshotPopulator> snapshotPopulatorProvider;

    private Provider<SnapshotSettings2> snapshotSettingsProvider;

    private Provider<DynamicRulesManager> dynamicRulesProvider;

    /**
     * Holds the BciEngine that getBciEngine returns. It is built from configuration,
     * instrumentation, dynamic rules and the config manager, and it does not use
     * bciEngineSpiProvider.
     */
    private Provider<BciEngine> bciEngineProvider;

    private Provider<AgentConfigurationWatcher> agentConfigurationWatcherProvider;

    /**
     * The four self-service providers from here down are not wrapped in DoubleCheck. As a result,
     * no object in that chain is cached by this class.
     */
    private Provider<SelfServiceRequestHandler> selfServiceRequestHandlerProvider;

    private Provider<SelfServiceResponseHandler> selfServiceResponseHandlerProvider;

    private Provider<SelfServiceRuleProcessor> selfServiceRuleProcessorProvider;

    private Provider<SelfServiceManager> selfServiceManagerProvider;

    /**
     * Checked non-null in the constructor. It is read only by the BciEngineService and
     * SnapshotService2 factories.
     */
    private final AgentKernel appModule;

    /**
     * The enclosing component that supplies every shared provider through the static
     * DaggerKernelComponent accessors. Unlike appModule, it is not null-checked here.
     */
    final DaggerKernelComponent serviceModule;

    /**
     * Both fields are assigned before the two initialize methods run, because those methods read
     * serviceModule and appModule while creating factories. A null appModule makes
     * Preconditions.checkNotNull throw NullPointerException before any provider is made.
     */
    private KernelComponent(DaggerKernelComponent serviceModule, AgentKernel appModule) {
        this.serviceModule = serviceModule;

        this.appModule = Preconditions.checkNotNull(appModule);

        // The first pass must run before the second. initializeSecondProviders reads fields set
        // here, such as bciEngineSpiProvider, metricsProvider, memoryMonitorConfigProvider and
        // transactionMonitorProvider; if the order were swapped, those factories would receive
        // null providers.
        initializeFirstProviders();
        initializeSecondProviders();
    }

    /**
     * Creates the providers in dependency order: each field is assigned before any later factory
     * receives it. If a line were moved above the field it reads, that factory would capture null.
     * Where two services need each other, a DelegateFactory stands in until the real provider
     * exists.
     */
    private void initializeFirstProviders() {
        // This is created first because most later factories take it as a dependency.
        this.bciEngineSpiProvider =
                DoubleCheck.provider(BciEngineServiceFactory.create(appModule));

        // The two snapshot providers depend on each other; the delegate breaks the cycle.
        DelegateFactory hspotSnapshotManagerDelegate = new DelegateFactory();

        // The HotspotSnapshotManager receives the delegate and not the CallGraphBuilder provider,
        // since that provider does not exist yet.
        this.hspotSnapshotProvider =
                DoubleCheck.provider(
                        HotspotSnapshotManagerFactory.create(
                                this.bciEngineSpiProvider,
                                hspotSnapshotManagerDelegate,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        // The CallGraphBuilder receives the real HotspotSnapshotManager provider. This closes one
        // direction of the cycle.
        this.hspotSnapshotManagerProvider =
                DoubleCheck.provider(
                        CallGraphBuilderFactory.create(
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getContextProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.hspotSnapshotProvider));

        // Binds the delegate, and from this point HotspotSnapshotManager reaches the memoized
        // CallGraphBuilder through it. DelegateFactory.get() throws IllegalStateException while no
        // delegate is set, so nothing may call get() on these providers before this line.
        hspotSnapshotManagerDelegate.setDelegatedProvider(this.hspotSnapshotManagerProvider);

        // The method reference acts as a Provider whose get() calls the constructor. DoubleCheck
        // keeps the first result, so later calls return that object, for example the second of two
        // calls.
        this.threadMXBeanProvider =
                DoubleCheck.provider(ThreadMXBeanProvider::new);

        this.jmxServiceConfigProvider =
                DoubleCheck.provider(JmxConfig::new);

        // ThreadCpuMonitor draws on the module and configuration from serviceModule and on the two
        // providers just created above it.
        this.jmxServiceManagerProvider =
                DoubleCheck.provider(
                        ThreadCpuMonitorFactory.create(
                                DaggerKernelComponent.getModuleProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.threadMXBeanProvider,
                                this.jmxServiceConfigProvider));

        // Left unwrapped, so the MBeanRegistrar is not cached at this level.
        this.jmxServiceFactory =
                JmxConfigReaderFactory.create(this.jmxServiceConfigProvider);

        this.jmxServerProvider =
                DoubleCheck.provider(
                        MetricRegistryImpl_Factory.create(
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule)));

        // This and the next two providers form a chain: config manager to JmxAttributeCacheConfig
        // to JmxAttributeStateFactory to MBeanMetricRuleFactory. Each provider is wrapped, so each
        // stage is built once.
        this.jmxConnectorProvider =
                DoubleCheck.provider(
                        JmxAttributeCacheConfigFactory.create(DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.jmxMBeanProvider =
                DoubleCheck.provider(
                        JmxAttributeStateProviderFactory.create(this.jmxConnectorProvider));

        this.jmxMBeanRegistryProvider =
                DoubleCheck.provider(
                        JmxAttributeStateStoreFactory.create(this.jmxMBeanProvider));

        // AppServerContext needs both the metric registry and the MBeanMetricRuleFactory chain, so
        // it comes after both of them.
        this.jmxMBeanServerProvider =
                DoubleCheck.provider(
                        AppServerContextFactory.create(
                                this.jmxServerProvider,
                                this.jmxMBeanRegistryProvider));

        this.appServerJmxProvider =
                DoubleCheck.provider(
                        AppServerSettingsFactory.create(this.jmxServiceConfigProvider));

        this.jmxObjectNameProvider =
                DoubleCheck.provider(
                        JmxDataSourceFactory.create(this.jmxServiceConfigProvider));

        // This factory takes no arguments. Its memoized JmxAttributeAccessor goes to the attribute
        // collector and to JmxServiceRegistryFactory.
        this.jmxMBeanHelperProvider =
                DoubleCheck.provider(JMXMBeanHelper_Factory.create());

        // The no-op members injector means the factory's result receives no field or method
        // injection beyond its constructor arguments. The same holds for every
        // MembersInjectors.noOp() below.
        this.commonJmxProvider =
                DoubleCheck.provider(
                        RefresherFactory.create(
                                MembersInjectors.<JmxAttributeCollector>noOp(),
                                this.jmxMBeanServerProvider,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.appServerJmxProvider,
                                this.jmxServerProvider,
                                this.jmxObjectNameProvider,
                                this.jmxMBeanHelperProvider,
                                this.jmxServiceConfigProvider));

        // The two WebSphere providers take the same three dependencies in the same order, but
        // their factories build different types: WebSphereJmxService and
        // WebSphereServerDispatcher.
        this.websphereJmxProvider =
                DoubleCheck.provider(
                        WebSphereServiceFactory.create(
                                MembersInjectors.<WebSphereJmxService>noOp(),
                                this.jmxMBeanServerProvider,
                                this.jmxServerProvider,
                                this.jmxServiceConfigProvider));

        this.websphereMBeanProvider =
                DoubleCheck.provider(
                        CollectorFactory.create(
                                MembersInjectors.<WebSphereServerDispatcher>noOp(),
                                this.jmxMBeanServerProvider,
                                this.jmxServerProvider,
                                this.jmxServiceConfigProvider));

        this.appServerJmxHelperProvider =
                DoubleCheck.provider(
                        CompletionListenerFactory.create(this.jmxObjectNameProvider));

        // Gathers the app-server JMX pieces into one factory with eight dependencies. It is not
        // memoized here, so its caller decides how often a collector is built.
        this.appServerJmxFactoryProvider =
                AppServerJmxCollectorFactory.create(
                        this.jmxServerProvider,
                        this.jmxMBeanServerProvider,
                        this.commonJmxProvider,
                        this.websphereJmxProvider,
                        this.websphereMBeanProvider,
                        this.jmxObjectNameProvider,
                        this.appServerJmxHelperProvider,
                        this.jmxServiceConfigProvider);

        // JmxMetricServiceFactory combines the serviceModule providers with the collector factory,
        // the AppServerContext and JmxConfig.
        this.commonJmxServiceProvider =
                DoubleCheck.provider(
                        JmxMetricServiceFactoryProvider.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule),
                                DaggerKernelComponent.getContextProvider(this.serviceModule),
                                this.appServerJmxFactoryProvider,
                                this.jmxMBeanServerProvider,
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                                this.jmxServiceConfigProvider));

        this.appServerJmxMonitorFactoryProvider =
                AppServerJmxMonitorFactory.create(
                        DaggerKernelComponent.getContextProvider(this.serviceModule));

        // The JmxTransientOperationsHandler needs the unscoped JmxServerLocator created just above
        // it.
        this.jmxServiceRegistryProvider =
                DoubleCheck.provider(
                        JmxServiceRegistryFactory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.jmxMBeanHelperProvider,
                                this.appServerJmxMonitorFactoryProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        // The last argument is a method reference bound to the DoubleCheck held in
        // bciEngineSpiProvider when this line runs. Each call on it therefore returns the same
        // memoized BciEngineService.
        this.jmxServiceProvider =
                DoubleCheck.provider(
                        JmxServiceFactory.create(
                                MembersInjectors.<JmxService>noOp(),
                                this.jmxServiceManagerProvider,
                                this.jmxServiceFactory,
                                this.commonJmxServiceProvider,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.jmxServiceRegistryProvider,
                                this.jmxServiceConfigProvider,
                                this.bciEngineSpiProvider::get));

        this.btDataLifecycleManagerProvider =
                DoubleCheck.provider(
                        BTDataLifecycleManager_Factory.create());

        // AgentHomeResolver is built from the serviceModule context, and its only consumer is the
        // RulesConfigWatcher that follows.
        this.resolverProvider =
                DoubleCheck.provider(
                        AgentHomeResolverFactory.create(
                                DaggerKernelComponent.getContextProvider(this.serviceModule)));

        this.transactionServiceProvider =
                DoubleCheck.provider(
                        RulesConfigWatcherFactory.create(
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule),
                                this.resolverProvider));

        this.eumServiceProvider =
                DoubleCheck.provider(
                        EumServiceFactory.create(
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        // This is one of only two uses of appModule. The resulting SnapshotService2 feeds only the
        // transaction-monitor AgentContext.
        this.snapshotServiceProvider =
                DoubleCheck.provider(
                        SnapshotServiceFactory.create(
                                this.appModule));

        // The snapshot manager builds the kernel's snapshot service, which getSnapshotService()
        // hands out and the module's provideSnapshotService() reads back through AgentServices. It
        // must therefore not be given snapshotServiceProvider, nor transactionMonitorProvider,
        // which is built from it: either would call back into this provider while it builds.
        this.snapshotManagerProvider =
                DoubleCheck.provider(
                        SnapshotManagerFactory.create(
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                                DaggerKernelComponent.getServiceRegistryProvider(this.serviceModule),
                                this.hspotSnapshotManagerProvider,
                                DaggerKernelComponent.getInstrumentationProvider(this.serviceModule),
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.jdbcConfigProvider =
                DoubleCheck.provider(
                        ConnectionUrlCacheFactory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        this.metricsProvider =
                DoubleCheck.provider(
                        DiagnosticMetricsReporterFactory.create(
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule)));

        // The POJO and exit-point managers feed only the config loader, which is created further
        // down.
        this.pojoProvider =
                DoubleCheck.provider(
                        PojoInfoPointManagerFactory.create(
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getModuleProvider(this.serviceModule)));

        this.exitManagerProvider =
                DoubleCheck.provider(
                        ExitPointManagerFactory.create(
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        // BciRuleRegistry, DataGathererConfigRegistry and TransactionConfigApplier form a chain.
        // Each is memoized, and each must be created before the config loader that takes the last
        // two.
        this.instrumentationProvider =
                DoubleCheck.provider(
                        BciRuleRegistryFactory.create(
                                this.bciEngineSpiProvider));

        this.configFactoryProvider =
                DoubleCheck.provider(
                        DataGathererConfigRegistryFactory.create(
                                this.instrumentationProvider));

        this.configProvider =
                DoubleCheck.provider(
                        TransactionConfigApplierFactory.create(
                                this.configFactoryProvider));

        // The config loader and the transaction monitor depend on each other; the delegate breaks the cycle.
        DelegateFactory transactionMonitorProvider = new DelegateFactory();

        // The config loader receives the local delegate in place of the AgentContext, which cannot
        // exist before the loader does.
        this.configManagerProvider =
                DoubleCheck.provider(
                        TransactionMonitorConfigLoaderFactory.create(
                                transactionMonitorProvider,
                                this.bciEngineSpiProvider,
                                this.pojoProvider,
                                this.exitManagerProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule),
                                this.configFactoryProvider,
                                this.hspotSnapshotManagerProvider,
                                DaggerKernelComponent.getLoggingServiceProvider(this.serviceModule),
                                this.configProvider));

        // The AgentContext receives the real, memoized config loader as its last argument. Written
        // with "this.", the field name refers to the field and not to the local delegate passed
        // above.
        this.transactionMonitorProvider =
                DoubleCheck.provider(
                        AgentContextFactory.create(
                                DaggerKernelComponent.getLoggingServiceProvider(this.serviceModule),
                                this.btDataLifecycleManagerProvider,
                                this.transactionServiceProvider,
                                this.eumServiceProvider,
                                this.snapshotServiceProvider,
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.jdbcConfigProvider,
                                DaggerKernelComponent.getServiceRegistryProvider(this.serviceModule),
                                this.metricsProvider,
                                this.configManagerProvider));

        // Binds the loader's delegate to the memoized AgentContext, so the loader and every getter
        // see the same instance. Before this line, a get() on the delegate throws
        // IllegalStateException.
        transactionMonitorProvider.setDelegatedProvider(this.transactionMonitorProvider);

        // The CPM controller and the mid, HTTP and base interceptor providers all take the
        // AgentContext. They must therefore come after the delegate is bound.
        this.cpmLimitControllerProvider =
                DoubleCheck.provider(
                        CpmLimitControllerFactory.create(
                                MembersInjectors.<CpmLimitController>noOp(),
                                this.transactionMonitorProvider,
                                this.bciEngineSpiProvider));

        this.entryInterceptorsProvider =
                DoubleCheck.provider(
                        EntryInterceptorProviderFactory.create(
                                MembersInjectors.<EntryInterceptorProvider>noOp(),
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule),
                                this.bciEngineSpiProvider));

        this.exitInterceptorsProvider =
                DoubleCheck.provider(
                        ExitInterceptorProviderFactory.create(
                                MembersInjectors.<ExitInterceptorProvider>noOp(),
                                this.bciEngineSpiProvider));

        this.midDataCollectorProvider =
                DoubleCheck.provider(
                        MidDataCollectorInterceptorFactory.create(
                                MembersInjectors.<MidDataCollectorInterceptor>noOp(),
                                this.transactionMonitorProvider,
                                this.bciEngineSpiProvider));

        this.httpInterceptorsProvider =
                DoubleCheck.provider(
                        HttpInterceptorProviderFactory.create(
                                MembersInjectors.<HttpInterceptorProvider>noOp(),
                                this.transactionMonitorProvider,
                                this.bciEngineSpiProvider));

        this.baseInterceptorsProvider =
                DoubleCheck.provider(
                        BaseInterceptorProviderFactory.create(
                                MembersInjectors.<BaseInterceptorProvider>noOp(),
                                this.transactionMonitorProvider,
                                this.bciEngineSpiProvider));

        // The rule applier needs the CPM controller and all five interceptor providers, so it
        // comes after each of them.
        this.pluginRegistryProvider =
                DoubleCheck.provider(
                        InstrumentationSdkRuleApplierFactory.create(
                                this.bciEngineSpiProvider,
                                this.cpmLimitControllerProvider,
                                this.entryInterceptorsProvider,
                                this.exitInterceptorsProvider,
                                this.midDataCollectorProvider,
                                this.httpInterceptorsProvider,
                                this.baseInterceptorsProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.pluginManagerProvider =
                DoubleCheck.provider(
                        InstrumentationSdkPluginManagerFactory.create(
                                this.pluginRegistryProvider));

        // This memoized TransactionMonitorService2 is the object getInstrumentationProvider
        // returns.
        this.transactionMonitorServiceProvider =
                DoubleCheck.provider(
                        TransactionMonitorService2Factory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        // MonitorContext combines the AgentContext, the service registry and
        // TransactionMonitorService2. Every interceptor that takes it comes later.
        this.monitorContextProvider =
                DoubleCheck.provider(
                        MonitorContextFactory.create(
                                this.transactionMonitorProvider,
                                DaggerKernelComponent.getServiceRegistryProvider(this.serviceModule),
                                this.transactionMonitorServiceProvider));

        this.servletProvider =
                DoubleCheck.provider(
                        ServletInterceptorBaseFactory.create(
                                MembersInjectors.<ServletInterceptorBase>noOp(),
                                this.monitorContextProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.jaxRsProvider =
                DoubleCheck.provider(
                        JaxRsServiceFactory.create(
                                MembersInjectors.<JaxRsService>noOp(),
                                this.monitorContextProvider));

        // Each JaxRsNamingScheme_Factory.create() call here and below makes its own factory, which
        // is not wrapped in DoubleCheck. RequestFilter is memoized, but the naming scheme given
        // directly to RequestResource comes from a separate factory.
        this.jaxRsNamingProvider =
                DoubleCheck.provider(
                        RequestFilterFactory.create(
                                JaxRsNamingScheme_Factory.create()));

        // RequestResource takes the AgentContext, a naming scheme and the memoized RequestFilter.
        // The three JAX-RS providers below share it.
        this.jaxRsHandlerProvider =
                DoubleCheck.provider(
                        JaxRsRequestConfig_Factory.create(
                                MembersInjectors.<RequestResource>noOp(),
                                this.transactionMonitorProvider,
                                JaxRsNamingScheme_Factory.create(),
                                this.jaxRsNamingProvider));

        this.jaxRsInterceptorProvider =
                DoubleCheck.provider(
                        JaxRsInterceptorFactory.create(
                                MembersInjectors.<JaxRsInterceptor>noOp(),
                                this.monitorContextProvider,
                                this.jaxRsHandlerProvider));

        // This provider is not wrapped, so each get() builds a new handler from the shared
        // AgentContext, RequestResource and JaxRsInterceptor.
        this.jaxRsRequestHandlerProvider =
                JaxRsRequestHandlerFactory.create(
                        MembersInjectors.<JaxRsRequestHandler>noOp(),
                        this.transactionMonitorProvider,
                        this.jaxRsHandlerProvider,
                        this.jaxRsInterceptorProvider);

        this.jaxRsResourceInterceptorProvider =
                DoubleCheck.provider(
                        JaxRsResourceInterceptorFactory.create(
                                MembersInjectors.<JaxRsResourceInterceptor>noOp(),
                                this.monitorContextProvider,
                                this.jaxRsHandlerProvider));

        this.nettyConfigProvider =
                DoubleCheck.provider(
                        NettyConfiguration_Factory.create());

        this.nettyRequestReflectorProvider =
                DoubleCheck.provider(
                        NettyHttpRequestReflector_Factory.create());

        this.nettyRequestInterceptorProvider =
                DoubleCheck.provider(
                        NettyRequestInterceptorFactory.create(
                                MembersInjectors.<NettyRequestInterceptor>noOp(),
                                this.nettyConfigProvider,
                                this.nettyRequestReflectorProvider));

        // The Netty transaction handler is made by MemberInjectingFactory. It shares the memoized
        // Netty configuration and request reflector with NettyRequestInterceptor.
        this.nettyTransactionHandlerProvider =
                DoubleCheck.provider(
                        MemberInjectingFactory.create(
                                MembersInjectors.<TransactionHandler>noOp(),
                                this.monitorContextProvider,
                                this.nettyConfigProvider,
                                this.nettyRequestReflectorProvider));

        this.nettyResponseReflectorProvider =
                DoubleCheck.provider(
                        NettyHttpResponseReflector_Factory.create());

        this.playConfigProvider =
                DoubleCheck.provider(
                        PlayConfiguration_Factory.create());

        // The Play interceptor reuses the Netty request and response reflectors, so it shares
        // those instances with the Netty providers.
        this.scalaProvider =
                DoubleCheck.provider(
                        PlayRequestInterceptorFactory.create(
                                MembersInjectors.<PlayRequestInterceptor>noOp(),
                                this.transactionMonitorProvider,
                                this.playConfigProvider,
                                this.nettyRequestReflectorProvider,
                                this.nettyResponseReflectorProvider));

        this.nettyChannelInterceptorProvider =
                DoubleCheck.provider(
                        NettyChannelInterceptorFactory.create(
                                MembersInjectors.<NettyChannelInterceptor>noOp(),
                                this.nettyConfigProvider));

        this.httpClientInterceptorProvider =
                DoubleCheck.provider(
                        HttpClientInterceptorFactory.create(
                                MembersInjectors.<HttpClientInterceptor>noOp(),
                                this.monitorContextProvider));

        this.httpServletInterceptorProvider =
                DoubleCheck.provider(
                        HttpServletInterceptorFactory.create(
                                MembersInjectors.<HttpServletInterceptor>noOp(),
                                this.monitorContextProvider));

        this.multiAgentManagerProvider =
                DoubleCheck.provider(
                        MultiAgentManagerService_Factory.create());

        // KafkaConsumerConfig is built from the config manager. The configured, consumer and
        // producer Kafka interceptors share the single instance.
        this.kafkaConsumerConfigProvider =
                DoubleCheck.provider(
                        KafkaConsumerConfigFactory.create(
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        // The JDBC interceptor takes the ConnectionUrlCache and the DataGathererConfigRegistry, so
        // it comes after both of them.
        this.jdbcConnectionInterceptorProvider =
                DoubleCheck.provider(
                        JdbcConnectionInterceptorFactory.create(
                                MembersInjectors.<JdbcConnectionInterceptor>noOp(),
                                this.jdbcConfigProvider,
                                this.configFactoryProvider));

        this.nettyEntryInterceptorProvider =
                DoubleCheck.provider(
                        NettyEntryInterceptorFactory.create(
                                MembersInjectors.<NettyEntryInterceptor>noOp(),
                                this.monitorContextProvider));

        this.scalaInterceptorProvider =
                DoubleCheck.provider(
                        ScalaInterceptorFactory.create(
                                MembersInjectors.<ScalaInterceptor>noOp(),
                                this.monitorContextProvider));

        this.scalaCallbackInterceptorProvider =
                DoubleCheck.provider(
                        ScalaCallbackInterceptorFactory.create(
                                MembersInjectors.<ScalaCallbackInterceptor>noOp(),
                                this.monitorContextProvider));

        this.scalaTaskInterceptorProvider =
                DoubleCheck.provider(
                        ScalaTaskInterceptorFactory.create(
                                MembersInjectors.<ScalaTaskInterceptor>noOp(),
                                this.monitorContextProvider));

        this.kafkaIntrospectorProvider =
                DoubleCheck.provider(
                        KafkaIntrospector_Factory.create());

        // The tracker joins the AgentContext and the introspector. Both tracking providers below
        // take it together with that same introspector.
        this.kafkaTransactionTrackerProvider =
                DoubleCheck.provider(
                        KafkaTransactionTrackerFactory.create(
                                this.transactionMonitorProvider,
                                this.kafkaIntrospectorProvider));

        this.kafkaTrackingInterceptorProvider =
                DoubleCheck.provider(
                        KafkaTrackingInterceptorFactory.create(
                                MembersInjectors.<KafkaTrackingInterceptor>noOp(),
                                this.kafkaTransactionTrackerProvider,
                                this.kafkaIntrospectorProvider));

        this.kafkaTrackingHandlerProvider =
                DoubleCheck.provider(
                        KafkaTrackingHandlerFactory.create(
                                MembersInjectors.<KafkaTrackingHandler>noOp(),
                                this.kafkaTransactionTrackerProvider,
                                this.kafkaIntrospectorProvider));

        this.tibcoPayloadProvider =
                DoubleCheck.provider(
                        TibcoPayloadGenerator_Factory.create());

        this.tibcoInterceptorProvider =
                DoubleCheck.provider(
                        TibcoInterceptorFactory.create(
                                MembersInjectors.<TibcoInterceptor>noOp(),
                                this.tibcoPayloadProvider,
                                this.transactionMonitorProvider));

        this.kafkaRecordInterceptorProvider =
                DoubleCheck.provider(
                        KafkaRecordInterceptorFactory.create(
                                MembersInjectors.<KafkaRecordInterceptor>noOp(),
                                this.kafkaIntrospectorProvider));

        // These three Kafka factories take the introspector and the consumer config in different
        // orders. The two types differ, so a swapped argument fails to compile rather than wiring
        // the wrong object.
        this.kafkaConfiguredInterceptorProvider =
                DoubleCheck.provider(
                        KafkaConfiguredInterceptorFactory.create(
                                MembersInjectors.<KafkaConfiguredInterceptor>noOp(),
                                this.kafkaIntrospectorProvider,
                                this.kafkaConsumerConfigProvider));

        this.kafkaConsumerInterceptorProvider =
                DoubleCheck.provider(
                        KafkaConsumerFactory.create(
                                MembersInjectors.<KafkaConsumerInterceptor>noOp(),
                                this.kafkaConsumerConfigProvider,
                                this.kafkaIntrospectorProvider));

        this.kafkaProducerInterceptorProvider =
                DoubleCheck.provider(
                        KafkaProducerFactory.create(
                                MembersInjectors.<KafkaProducerInterceptor>noOp(),
                                this.kafkaIntrospectorProvider,
                                this.kafkaConsumerConfigProvider));

        this.kafkaMessageInterceptorProvider =
                DoubleCheck.provider(
                        KafkaMessageInterceptorFactory.create(
                                MembersInjectors.<KafkaMessageInterceptor>noOp(),
                                this.kafkaIntrospectorProvider));

        this.kafkaRecordHandlerProvider =
                DoubleCheck.provider(
                        KafkaRecordHandlerFactory.create(
                                MembersInjectors.<KafkaRecordHandler>noOp(),
                                this.kafkaIntrospectorProvider));

        // The HTTP entry and exit interceptors share this memoized Vert.x configuration. The
        // error-code interceptor needs only the URI extractor.
        this.vertxHttpConfigurationProvider =
                DoubleCheck.provider(
                        VertxHttpConfigurationFactory.create(DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.vertxHttpEntryInterceptorProvider =
                DoubleCheck.provider(
                        VertxHttpEntryInterceptorFactory.create(
                                MembersInjectors.<VertxHttpEntryInterceptor>noOp(),
                                this.monitorContextProvider,
                                this.vertxHttpConfigurationProvider));

        this.vertxHttpExitInterceptorProvider =
                DoubleCheck.provider(
                        VertxHttpExitInterceptorFactory.create(
                                MembersInjectors.<VertxHttpExitInterceptor>noOp(),
                                this.vertxHttpConfigurationProvider));

        this.vertxUriExtractorProvider =
                DoubleCheck.provider(
                        VertxHttpURIExtractor_Factory.create());

        this.vertxHttpErrorCodeInterceptorProvider =
                DoubleCheck.provider(
                        VertxHttpErrorCodeInterceptorFactory.create(
                                MembersInjectors.<VertxHttpErrorCodeInterceptor>noOp(),
                                this.vertxUriExtractorProvider));

        this.vertxMessageConfigurationProvider =
                DoubleCheck.provider(
                        VertxMessageConfigurationFactory.create(
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.vertxMessageInterceptorProvider =
                DoubleCheck.provider(
                        VertxMessageInterceptorFactory.create(
                                MembersInjectors.<VertxMessageInterceptor>noOp(),
                                this.monitorContextProvider,
                                this.vertxMessageConfigurationProvider));

        this.dynamicServiceMBeanManagerProvider =
                DoubleCheck.provider(
                        MBeanRegistry::new);

        this.jmxCommandRunnerProvider =
                DoubleCheck.provider(
                        JmxCommandRunnerFactory.create(
                                this.dynamicServiceMBeanManagerProvider));

        // DynamicServiceManager receives the same MBeanRegistry provider as JmxCommandRunner, and
        // the memoized JmxService.
        this.dynamicServiceManagerProvider =
                DoubleCheck.provider(
                        DynamicServiceManagerFactory.create(
                                this.jmxCommandRunnerProvider,
                                this.dynamicServiceMBeanManagerProvider,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.jmxServiceProvider,
                                this.jmxServiceConfigProvider,
                                DaggerKernelComponent.getModuleProvider(this.serviceModule)));

        // This starts the chain AgentInfoProvider, InterceptorRuleManager,
        // TransientBTDiscoveryManager and AgentContext4. All four are memoized, so the getters
        // return the objects inside that chain.
        this.agentInfoProvider =
                DoubleCheck.provider(
                        AgentInfoProviderFactory.create(
                                MembersInjectors.<AgentInfoProvider>noOp(),
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule)));

        this.interceptorRuleManagerProvider =
                DoubleCheck.provider(
                        InterceptorRuleManagerFactory.create(
                                this.agentInfoProvider));

        this.callGraphDiscoveryProvider =
                DoubleCheck.provider(
                        CallGraphDiscoveryFactory.create(
                                MembersInjectors.<CallGraphDiscovery>noOp(),
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule)));

        this.transientBTDiscoveryManagerProvider =
                DoubleCheck.provider(
                        TransientBTDiscoveryManagerFactory.create(
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                                this.interceptorRuleManagerProvider,
                                this.callGraphDiscoveryProvider));

        // AgentContext4 also takes the JmxTransientOperationsHandler that JmxService holds, so
        // both use one handler.
        this.agentContext4Provider =
                DoubleCheck.provider(
                        AgentContext4Factory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                DaggerKernelComponent.getAgentManagerProvider(this.serviceModule),
                                this.jmxServiceRegistryProvider,
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                                this.transientBTDiscoveryManagerProvider));

        // It is created in this pass because the second pass passes it to both memory monitors.
        this.memoryMonitorConfigProvider =
                DoubleCheck.provider(
                        MemoryMonitorConfigFactory.create(
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

    }

    /**
     * Continues the graph using fields set in initializeFirstProviders. It must run after that
     * method, or factories such as MemoryObjectMonitorFactory and SelfServiceRuleProcessorFactory
     * would capture null providers.
     */
    private void initializeSecondProviders() {
        this.diagnosticDataFilterProvider =
                DiagnosticDataFilterFactory.create(DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule));

        // MemoryObjectMonitor takes nine providers. Among them are the unscoped
        // DiagnosticDataFilter and the memoized metrics reporter it shares with the AgentContext.
        this.memoryObjectMonitorProvider =
                DoubleCheck.provider(
                        MemoryObjectMonitorFactory.create(
                                DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getModuleProvider(this.serviceModule),
                                DaggerKernelComponent.getConfigurationServiceProvider(this.serviceModule),
                                DaggerKernelComponent.getInstrumentationProvider(this.serviceModule),
                                this.memoryMonitorConfigProvider,
                                this.diagnosticDataFilterProvider,
                                this.metricsProvider));

        // The object monitor receives the same memoized MemoryMonitorConfig and
        // MemoryObjectMonitor, so both of them see one configuration.
        this.objectMonitorProvider =
                DoubleCheck.provider(
                        ObjectMonitorServiceFactory.create(
                                MembersInjectors.<ObjectMonitorService>noOp(),
                                this.memoryMonitorConfigProvider,
                                this.memoryObjectMonitorProvider,
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        // StackTraceFingerprinter, StackTraceCollector, ErrorFactory and SnapshotPopulator form a
        // chain. Each is memoized, so getStackTraceCollector returns the instance this provider
        // gives to ErrorFactory's factory.
        this.stackTraceFingerprinterProvider =
                DoubleCheck.provider(
                        StackTraceFingerprinterFactory.create(
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.stackTraceCollectorProvider =
                DoubleCheck.provider(
                        StackTraceCollectorFactory.create(
                                MembersInjectors.<StackTraceCollector>noOp(),
                                this.stackTraceFingerprinterProvider));

        this.errorFactoryProvider =
                DoubleCheck.provider(
                        ErrorFactory_Factory.create(
                                this.stackTraceCollectorProvider));

        this.snapshotPopulatorProvider =
                DoubleCheck.provider(
                        SnapshotPopulatorFactory.create(
                                this.errorFactoryProvider));

        // SnapshotSettings2 reuses the memoized CallGraphBuilder from the snapshot cycle built in
        // the first pass.
        this.snapshotSettingsProvider =
                DoubleCheck.provider(
                        SnapshotSettings2Factory.create(
                                this.hspotSnapshotManagerProvider,
                                this.bciEngineSpiProvider,
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                DaggerKernelComponent.getModuleProvider(this.serviceModule)));

        // This factory takes no arguments, and BciEngine is its only consumer here.
        this.dynamicRulesProvider =
                DoubleCheck.provider(DynamicRulesManager_Factory.create());

        this.bciEngineProvider =
                DoubleCheck.provider(
                        BciEngineFactory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule),
                                DaggerKernelComponent.getInstrumentationProvider(this.serviceModule),
                                this.dynamicRulesProvider,
                                DaggerKernelComponent.getConfigManagerProvider(this.serviceModule)));

        this.agentConfigurationWatcherProvider =
                DoubleCheck.provider(
                        AgentConfigurationWatcherFactory.create(
                                DaggerKernelComponent.getConfigurationProvider(this.serviceModule)));

        // Like the other self-service providers, this one is left unwrapped, so each get() asks
        // the factory again.
        this.selfServiceRequestHandlerProvider =
                SelfServiceRequestHandlerFactory.create(
                        MembersInjectors.<SelfServiceRequestHandler>noOp(),
                        DaggerKernelComponent.getConfigManagerProvider(this.serviceModule));

        this.selfServiceResponseHandlerProvider =
                SelfServiceResponseHandlerFactory.create(
                        MembersInjectors.<SelfServiceResponseHandler>noOp(),
                        DaggerKernelComponent.getConfigManagerProvider(this.serviceModule));

        // The rule processor's only memoized input is the AgentContext. The request and response
        // handlers come from the unscoped providers just above it.
        this.selfServiceRuleProcessorProvider =
                SelfServiceRuleProcessorFactory.create(
                        this.transactionMonitorProvider,
                        this.selfServiceRequestHandlerProvider,
                        this.selfServiceResponseHandlerProvider);

        // The socket-listener rule applier comes from a new factory made inline, without
        // DoubleCheck and without a field.
        this.selfServiceManagerProvider =
                SelfServiceManagerFactory.create(
                        this.selfServiceRuleProcessorProvider,
                        SelfServiceSocketListenerRuleApplier_Factory.create(),
                        DaggerKernelComponent.getConfigurationChannelProvider(this.serviceModule),
                        DaggerKernelComponent.getConfigManagerProvider(this.serviceModule));

    }

    /**
     * Returns the memoized CallGraphBuilder, the same one the snapshot manager, the config loader
     * and SnapshotSettings2 receive.
     */
    @Override
    public CallGraphBuilder getSnapshotHspotManager() {
        return this.hspotSnapshotManagerProvider.get();
    }

    /**
     * The first call builds JmxService along with its unbuilt memoized JMX dependencies. Later
     * calls return that instance.
     */
    @Override
    public JmxService getJmxService() {
        return this.jmxServiceProvider.get();
    }

    @Override
    public InstrumentationSdkPluginManager getPluginManager() {
        return this.pluginManagerProvider.get();
    }

    @Override
    public ServletInterceptorBase getServletService() {
        return this.servletProvider.get();
    }

    @Override
    public JaxRsService getJaxRsService() {
        return this.jaxRsProvider.get();
    }

    /**
     * Not memoized here: two calls ask the factory twice. Their shared inputs, such as the
     * AgentContext and RequestResource, are still single instances.
     */
    @Override
    public JaxRsRequestHandler getJaxRsRequestHandler() {
        return this.jaxRsRequestHandlerProvider.get();
    }

    @Override
    public JaxRsResourceInterceptor getJaxRsResourceInterceptor() {
        return this.jaxRsResourceInterceptorProvider.get();
    }

    @Override
    public NettyRequestInterceptor getNettyRequestInterceptor() {
        return this.nettyRequestInterceptorProvider.get();
    }

    @Override
    public TransactionHandler getNettyTransactionHandler() {
        return this.nettyTransactionHandlerProvider.get();
    }

    @Override
    public NettyConfiguration getNettyConfig() {
        return this.nettyConfigProvider.get();
    }

    @Override
    public NettyHttpRequestReflector getNettyRequestReflector() {
        return this.nettyRequestReflectorProvider.get();
    }

    @Override
    public NettyHttpResponseReflector getNettyResponseReflector() {
        return this.nettyResponseReflectorProvider.get();
    }

    /**
     * Returns the PlayRequestInterceptor held in scalaProvider.
     */
    @Override
    public PlayRequestInterceptor getPlayRequestInterceptor() {
        return this.scalaProvider.get();
    }

    @Override
    public PlayConfiguration getPlayConfig() {
        return this.playConfigProvider.get();
    }

    @Override
    public NettyChannelInterceptor getNettyChannelInterceptor() {
        return this.nettyChannelInterceptorProvider.get();
    }

    @Override
    public HttpClientInterceptor getHttpClientInterceptor() {
        return this.httpClientInterceptorProvider.get();
    }

    @Override
    public HttpServletInterceptor getHttpServletInterceptor() {
        return this.httpServletInterceptorProvider.get();
    }

    @Override
    public MultiAgentManagerService getMultiAgentManager() {
        return this.multiAgentManagerProvider.get();
    }

    @Override
    public KafkaConsumerConfig getKafkaConsumerConfig() {
        return this.kafkaConsumerConfigProvider.get();
    }

    @Override
    public JdbcConnectionInterceptor getJdbcConnectionInterceptor() {
        return this.jdbcConnectionInterceptorProvider.get();
    }

    @Override
    public NettyEntryInterceptor getNettyEntryInterceptor() {
        return this.nettyEntryInterceptorProvider.get();
    }

    @Override
    public ScalaInterceptor getScalaInterceptor() {
        return this.scalaInterceptorProvider.get();
    }

    @Override
    public ScalaCallbackInterceptor getScalaCallbackInterceptor() {
        return this.scalaCallbackInterceptorProvider.get();
    }

    @Override
    public ScalaTaskInterceptor getScalaTaskInterceptor() {
        return this.scalaTaskInterceptorProvider.get();
    }

    @Override
    public KafkaTrackingInterceptor getKafkaTrackingInterceptor() {
        return this.kafkaTrackingInterceptorProvider.get();
    }

    @Override
    public KafkaTrackingHandler getKafkaTrackingHandler() {
        return this.kafkaTrackingHandlerProvider.get();
    }

    @Override
    public TibcoInterceptor getTibcoInterceptor() {
        return this.tibcoInterceptorProvider.get();
    }

    @Override
    public KafkaRecordInterceptor getKafkaRecordInterceptor() {
        return this.kafkaRecordInterceptorProvider.get();
    }

    @Override
    public KafkaConfiguredInterceptor getKafkaConfiguredInterceptor() {
        return this.kafkaConfiguredInterceptorProvider.get();
    }

    @Override
    public KafkaConsumerInterceptor getKafkaConsumerInterceptor() {
        return this.kafkaConsumerInterceptorProvider.get();
    }

    @Override
    public KafkaProducerInterceptor getKafkaProducerInterceptor() {
        return this.kafkaProducerInterceptorProvider.get();
    }

    @Override
    public KafkaMessageInterceptor getKafkaMessageInterceptor() {
        return this.kafkaMessageInterceptorProvider.get();
    }

    @Override
    public KafkaRecordHandler getKafkaRecordHandler() {
        return this.kafkaRecordHandlerProvider.get();
    }

    @Override
    public VertxHttpEntryInterceptor getVertxHttpEntryInterceptor() {
        return this.vertxHttpEntryInterceptorProvider.get();
    }

    @Override
    public VertxHttpExitInterceptor getVertxHttpExitInterceptor() {
        return this.vertxHttpExitInterceptorProvider.get();
    }

    @Override
    public VertxHttpErrorCodeInterceptor getVertxHttpErrorCodeInterceptor() {
        return this.vertxHttpErrorCodeInterceptorProvider.get();
    }

    @Override
    public VertxMessageInterceptor getVertxMessageInterceptor() {
        return this.vertxMessageInterceptorProvider.get();
    }

    /**
     * Reads the context provider from serviceModule on every call and casts the result. A context
     * of any other type than KernelContext throws ClassCastException here.
     */
    @Override
    public KernelContext getResolverConfig() {
        return (KernelContext) DaggerKernelComponent.getContextProvider(this.serviceModule).get();
    }

    /**
     * Goes through the same configuration provider many factories receive, then casts. A value
     * that is not an AgentConfiguration2 throws ClassCastException.
     */
    @Override
    public AgentConfiguration2 getAgentConfiguration() {
        return (AgentConfiguration2) DaggerKernelComponent.getConfigurationProvider(this.serviceModule).get();
    }

    /**
     * Returns the same call as getCoreService, getEventService and getConfigService. Since it is
     * returned both as ConfigSource and as KernelService, the registry's type must be assignable
     * to both.
     */
    @Override
    public ConfigSource getCoreServices() {
        return this.serviceModule.getServiceRegistry();
    }

    @Override
    public ConnectionUrlCache getConnectionUrlCache() {
        return this.jdbcConfigProvider.get();
    }

    /**
     * DynamicServiceManager is memoized. The first call also builds the shared MBeanRegistry and
     * JmxCommandRunner if they are not built yet.
     */
    @Override
    public DynamicServiceManager getDynamicServiceManager() {
        return this.dynamicServiceManagerProvider.get();
    }

    /**
     * Returns the memoized TransactionMonitorService2 that MonitorContext also receives. The
     * Instrumentation object comes from getInstrumentation instead.
     */
    @Override
    public TransactionMonitorService2 getInstrumentationProvider() {
        return this.transactionMonitorServiceProvider.get();
    }

    /**
     * Returns the memoized AgentContext, the same instance the config loader reaches through its
     * delegate.
     */
    @Override
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext
    getTransactionMonitorConfig() {
        return this.transactionMonitorProvider.get();
    }

    /**
     * The first call builds the whole memoized chain behind AgentContext4: AgentInfoProvider,
     * InterceptorRuleManager, CallGraphDiscovery, TransientBTDiscoveryManager, and the JMX handler
     * if it is not built yet.
     */
    @Override
    public AgentContext4 getAgentContext4() {
        return this.agentContext4Provider.get();
    }

    @Override
    public ObjectMonitorService getObjectMonitor() {
        return this.objectMonitorProvider.get();
    }

    @Override
    public StackTraceCollector getStackTraceCollector() {
        return this.stackTraceCollectorProvider.get();
    }

    @Override
    public ErrorFactory getErrorFactory() {
        return this.errorFactoryProvider.get();
    }

    @Override
    public SnapshotPopulator getSnapshotPopulator() {
        return this.snapshotPopulatorProvider.get();
    }

    @Override
    public SnapshotSettings2 getSnapshotSettings() {
        return this.snapshotSettingsProvider.get();
    }

    /**
     * The BciEngine, separate from the memoized BciEngineService that most factories here receive.
     */
    @Override
    public BciEngine getBciEngine() {
        return this.bciEngineProvider.get();
    }

    @Override
    public AgentConfigurationWatcher getAgentConfigurationWatcher() {
        return this.agentConfigurationWatcherProvider.get();
    }

    /**
     * Unwrapped, so each call runs SelfServiceManagerFactory again. Callers that need one manager
     * must keep the first result.
     */
    @Override
    public SelfServiceManager getSelfServiceManager() {
        return this.selfServiceManagerProvider.get();
    }

    /**
     * The return value is discarded, so building AgentContext4 is the whole effect. DoubleCheck
     * caches the instance, so a second start call returns it without building again.
     */
    @Override
    public void start() {
        // The transient-session context registers itself for the controller's responses when it is built.
        getAgentContext4();
    }

    /**
     * The same registry object that getCoreServices returns, typed as KernelService.
     */
    @Override
    public com.fenvetra.ee.agent.appagent.kernel.spi.KernelService getCoreService() {
        return this.serviceModule.getServiceRegistry();
    }

    @Override
    public com.fenvetra.ee.agent.appagent.kernel.spi.KernelService getEventService() {
        // The core services publish the agent's events.
        return this.serviceModule.getServiceRegistry();
    }

    @Override
    public com.fenvetra.ee.agent.appagent.kernel.spi.KernelService getConfigService() {
        // The core services also stand for the configuration service; they take no settings of their own.
        return this.serviceModule.getServiceRegistry();
    }

    @Override
    public InterceptorRuleManager getInterceptorRuleManager() {
        return this.interceptorRuleManagerProvider.get();
    }

    /**
     * This SnapshotService is different from the SnapshotService2 that snapshotServiceProvider
     * builds from appModule.
     */
    @Override
    public SnapshotService getSnapshotService() {
        // The service the memoized snapshot manager built; the first call builds the manager.
        return this.snapshotManagerProvider.get().getSnapshotService();
    }

    // The extra parameter only makes this constructor reachable from the enclosing component.
    KernelComponent(DaggerKernelComponent serviceModule, AgentKernel appModule, SyntheticConstructorMarker accessor) {
        // Adds nothing beyond delegating to the private constructor. The marker argument is
        // ignored.
        this(serviceModule, appModule);
    }

    /**
     * Reads the instrumentation provider that the snapshot manager, MemoryObjectMonitor and
     * BciEngine also receive, then casts it to java.lang.instrument.Instrumentation.
     */
    @Override
    public java.lang.instrument.Instrumentation getInstrumentation() {
        return (java.lang.instrument.Instrumentation) DaggerKernelComponent.getInstrumentationProvider(this.serviceModule).get();
    }

    /**
     * Goes through getBciEngine, so the first call builds the memoized BciEngine and its dynamic
     * rules manager.
     */
    @Override
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilter getClassFilters() {
        // The one filter of the engine, which it consults before it rewrites a class.
        return getBciEngine().getClassFilter();
    }
}
