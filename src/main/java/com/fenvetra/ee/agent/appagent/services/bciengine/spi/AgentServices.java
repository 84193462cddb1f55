package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.DynamicServiceManager;
import com.fenvetra.ee.agent.appagent.kernel.InstrumentationSdkPluginManager;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.SelfServiceManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPopulator;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentConfigurationWatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpClientInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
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

public class AgentServices {
    public AgentConfiguration2 getAgentConfiguration() {
        return null;
    }

    public AgentConfigurationWatcher getAgentConfigurationWatcher() {
        return null;
    }

    public AgentContext4 getAgentContext4() {
        return null;
    }

    public BciEngine getBciEngine() {
        return null;
    }

    public ConnectionUrlCache getConnectionUrlCache() {
        return null;
    }

    public ConfigSource getCoreServices() {
        return null;
    }

    public DynamicServiceManager getDynamicServiceManager() {
        return null;
    }

    public ErrorFactory getErrorFactory() {
        return null;
    }

    public HttpClientInterceptor getHttpClientInterceptor() {
        return null;
    }

    public HttpServletInterceptor getHttpServletInterceptor() {
        return null;
    }

    public TransactionMonitorService2 getInstrumentationProvider() {
        return null;
    }

    public JaxRsRequestHandler getJaxRsRequestHandler() {
        return null;
    }

    public JaxRsResourceInterceptor getJaxRsResourceInterceptor() {
        return null;
    }

    public JaxRsService getJaxRsService() {
        return null;
    }

    public JdbcConnectionInterceptor getJdbcConnectionInterceptor() {
        return null;
    }

    public JmxService getJmxService() {
        return null;
    }

    public KafkaConfiguredInterceptor getKafkaConfiguredInterceptor() {
        return null;
    }

    public KafkaConsumerConfig getKafkaConsumerConfig() {
        return null;
    }

    public KafkaConsumerInterceptor getKafkaConsumerInterceptor() {
        return null;
    }

    public KafkaMessageInterceptor getKafkaMessageInterceptor() {
        return null;
    }

    public KafkaProducerInterceptor getKafkaProducerInterceptor() {
        return null;
    }

    public KafkaRecordHandler getKafkaRecordHandler() {
        return null;
    }

    public KafkaRecordInterceptor getKafkaRecordInterceptor() {
        return null;
    }

    public KafkaTrackingHandler getKafkaTrackingHandler() {
        return null;
    }

    public KafkaTrackingInterceptor getKafkaTrackingInterceptor() {
        return null;
    }

    public MultiAgentManagerService getMultiAgentManager() {
        return null;
    }

    public NettyChannelInterceptor getNettyChannelInterceptor() {
        return null;
    }

    public NettyConfiguration getNettyConfig() {
        return null;
    }

    public NettyEntryInterceptor getNettyEntryInterceptor() {
        return null;
    }

    public NettyRequestInterceptor getNettyRequestInterceptor() {
        return null;
    }

    public NettyHttpRequestReflector getNettyRequestReflector() {
        return null;
    }

    public NettyHttpResponseReflector getNettyResponseReflector() {
        return null;
    }

    public TransactionHandler getNettyTransactionHandler() {
        return null;
    }

    public ObjectMonitorService getObjectMonitor() {
        return null;
    }

    public PlayConfiguration getPlayConfig() {
        return null;
    }

    public PlayRequestInterceptor getPlayRequestInterceptor() {
        return null;
    }

    public InstrumentationSdkPluginManager getPluginManager() {
        return null;
    }

    public ScalaCallbackInterceptor getScalaCallbackInterceptor() {
        return null;
    }

    public ScalaInterceptor getScalaInterceptor() {
        return null;
    }

    public ScalaTaskInterceptor getScalaTaskInterceptor() {
        return null;
    }

    public SelfServiceManager getSelfServiceManager() {
        return null;
    }

    public ServletInterceptorBase getServletService() {
        return null;
    }

    public CallGraphBuilder getSnapshotHspotManager() {
        return null;
    }

    public SnapshotPopulator getSnapshotPopulator() {
        return null;
    }

    public SnapshotSettings2 getSnapshotSettings() {
        return null;
    }

    public StackTraceCollector getStackTraceCollector() {
        return null;
    }

    public TibcoInterceptor getTibcoInterceptor() {
        return null;
    }

    public AgentContext getTransactionMonitorConfig() {
        return null;
    }

    public VertxHttpEntryInterceptor getVertxHttpEntryInterceptor() {
        return null;
    }

    public VertxHttpErrorCodeInterceptor getVertxHttpErrorCodeInterceptor() {
        return null;
    }

    public VertxHttpExitInterceptor getVertxHttpExitInterceptor() {
        return null;
    }

    public VertxMessageInterceptor getVertxMessageInterceptor() {
        return null;
    }

    public Object getResolverConfig() {
        return null;
    }

    public Object getClassFilters() {
        return null;
    }

    public Object getInstrumentation() {
        return null;
    }

}
