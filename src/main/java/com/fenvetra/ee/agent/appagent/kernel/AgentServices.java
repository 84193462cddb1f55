/*
 * Declares the one object through which the kernel's parts reach every service, interceptor and
 * configuration the kernel builds: the bytecode engine, JMX, snapshots, the transaction monitor
 * and the interceptors for each supported framework. Implementations supply the abstract getters.
 * The default methods only redirect to them, so several names lead to one object, and overriding
 * just the underlying getter changes each alias with it. Because the interface extends
 * InterceptorRuntime, the same object is handed to the JDBC interceptors as their runtime.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPopulator;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentConfigurationWatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpClientInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.InterceptorRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcConnectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConfiguredInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaProducerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTrackingInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyChannelInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyEntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpRequestReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpResponseReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyRequestInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.TransactionHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayConfiguration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.PlayRequestInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaCallbackInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaTaskInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpEntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpErrorCodeInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpExitInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsRequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsResourceInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

/**
 * Implementations must provide every abstract getter here as well as InterceptorRuntime's members,
 * and getInterceptorRuntime relies on that inheritance to return this.
 */
public interface AgentServices extends InterceptorRuntime {
    AgentConfiguration2 getAgentConfiguration();

    AgentConfigurationWatcher getAgentConfigurationWatcher();

    /**
     * Backs getInstrumentationEngine, which returns exactly this value.
     */
    AgentContext4 getAgentContext4();

    /** The bytecode engine, which the kernel also starts as a service. */
    BciEngineService getBciEngine();

    ConnectionUrlCache getConnectionUrlCache();

    /**
     * The returned ConfigSource is a KernelStateHolder, an EventPublisher and a KernelService at
     * once, so one object covers both kernel state and event publishing.
     */
    ConfigSource getCoreServices();

    DynamicServiceManager getDynamicServiceManager();

    ErrorFactory getErrorFactory();

    HttpClientInterceptor getHttpClientInterceptor();

    HttpServletInterceptor getHttpServletInterceptor();

    /**
     * The transaction monitor; getTransactionMonitorService is a second name for the same result.
     */
    TransactionMonitorService2 getInstrumentationProvider();

    JaxRsRequestHandler getJaxRsRequestHandler();

    JaxRsResourceInterceptor getJaxRsResourceInterceptor();

    JaxRsService getJaxRsService();

    /**
     * Also reachable as getFastInterceptor; both give one object unless an implementation
     * overrides that default.
     */
    JdbcConnectionInterceptor getJdbcConnectionInterceptor();

    JmxService getJmxService();

    KafkaConfiguredInterceptor getKafkaConfiguredInterceptor();

    KafkaConsumerConfig getKafkaConsumerConfig();

    KafkaConsumerInterceptor getKafkaConsumerInterceptor();

    KafkaMessageInterceptor getKafkaMessageInterceptor();

    KafkaProducerInterceptor getKafkaProducerInterceptor();

    KafkaRecordHandler getKafkaRecordHandler();

    KafkaRecordInterceptor getKafkaRecordInterceptor();

    KafkaTrackingHandler getKafkaTrackingHandler();

    KafkaTrackingInterceptor getKafkaTrackingInterceptor();

    MultiAgentManagerService getMultiAgentManager();

    NettyChannelInterceptor getNettyChannelInterceptor();

    NettyConfiguration getNettyConfig();

    NettyEntryInterceptor getNettyEntryInterceptor();

    NettyRequestInterceptor getNettyRequestInterceptor();

    NettyHttpRequestReflector getNettyRequestReflector();

    NettyHttpResponseReflector getNettyResponseReflector();

    TransactionHandler getNettyTransactionHandler();

    ObjectMonitorService getObjectMonitor();

    PlayConfiguration getPlayConfig();

    PlayRequestInterceptor getPlayRequestInterceptor();

    InstrumentationSdkPluginManager getPluginManager();

    ScalaCallbackInterceptor getScalaCallbackInterceptor();

    ScalaInterceptor getScalaInterceptor();

    ScalaTaskInterceptor getScalaTaskInterceptor();

    SelfServiceManager getSelfServiceManager();

    ServletInterceptorBase getServletService();

    CallGraphBuilder getSnapshotHspotManager();

    SnapshotPopulator getSnapshotPopulator();

    SnapshotSettings2 getSnapshotSettings();

    StackTraceCollector getStackTraceCollector();

    TibcoInterceptor getTibcoInterceptor();

    /**
     * Returns an AgentContext instance, whereas the per-thread request state in
     * getRequestContextManager comes from AgentContext's static lookup and not from this object.
     */
    AgentContext getTransactionMonitorConfig();

    VertxHttpEntryInterceptor getVertxHttpEntryInterceptor();

    VertxHttpErrorCodeInterceptor getVertxHttpErrorCodeInterceptor();

    VertxHttpExitInterceptor getVertxHttpExitInterceptor();

    VertxMessageInterceptor getVertxMessageInterceptor();

    /**
     * Typed as Object, so a caller must cast it to whatever type the implementation supplies.
     */
    Object getResolverConfig();

    /** The engine's class filter, which the memory-tracking rules add the classes they instrument to. */
    com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilter getClassFilters();

    /**
     * The JVM's java.lang.instrument handle, through which loaded classes can be redefined or
     * retransformed.
     */
    java.lang.instrument.Instrumentation getInstrumentation();

    /** The agent context that the instrumentation engine works in: the kernel's {@link AgentContext4}. */
    default AgentContext4 getInstrumentationEngine() {
        // This only delegates, so overriding getAgentContext4 is enough to change both names.
        return getAgentContext4();
    }

    /** The transaction monitor service, under the name the snapshot manager uses. */
    default TransactionMonitorService2 getTransactionMonitorService() {
        // Delegating keeps this name and getInstrumentationProvider in step, so the two cannot
        // hand out different monitors.
        return getInstrumentationProvider();
    }

    /** Starts what the services need running before the kernel starts them. */
    void start();

    /** The prebuilt kernel services that the kernel starts by name. */
    KernelService getCoreService();

    /**
     * Like getCoreService, this is typed only as KernelService, so callers see the kernel service
     * contract and not the concrete service.
     */
    KernelService getEventService();

    KernelService getConfigService();

    /**
     * Unlike the other kernel services, this one keeps its concrete SnapshotService type.
     */
    SnapshotService getSnapshotService();

    /** The manager of the interception rules the interceptors look their data up in. */
    InterceptorRuleManager getInterceptorRuleManager();

    /** The JDBC interceptor built with these services, bound among the JDBC fast interceptors. */
    default JdbcConnectionInterceptor getFastInterceptor() {
        // It never differs from getJdbcConnectionInterceptor unless this default is overridden
        // itself.
        return getJdbcConnectionInterceptor();
    }

    /** What the JDBC interceptors are given when they are bound: these services. */
    default InterceptorRuntime getInterceptorRuntime() {
        // Returning this is valid because the interface extends InterceptorRuntime, so the JDBC
        // interceptors get the same getters as the rest of the kernel.
        return this;
    }

    /** The request state of the calling thread (its transaction state), which a transaction handler resets. */
    default com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext getRequestContextManager() {
        // A static call that reads no state of this object, so every AgentServices instance gives
        // the same result on a given thread.
        return AgentContext.getThreadState();
    }
}
