/*
 * Declares a package-private set of no-argument accessors. Code in this package uses them to reach
 * the agent's per-technology monitoring components: servlet and generic HTTP, JAX-RS, Netty,
 * Scala, Kafka, JDBC, JMX, Vert.x and Tibco, along with plugin management, multi-agent management
 * and call-graph building. The interface has no state or behavior of its own; each implementing
 * class decides how each object is built and whether repeated calls return the same one. Several
 * getter names differ from their return types, so callers must go by the declared type.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaBrokerMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaClientMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaConsumerMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaHeaderMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaMessageMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaProducerMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaRecordMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaTopicMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyConnectionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyEventMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.NettyHttpMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.RequestContextStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.RequestTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.ResultCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty.TransactionHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaActorMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaEventMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaFutureMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpEntryInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpErrorCodeInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http.VertxHttpExitInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsApplicationMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxRsResourceMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoMonitor;

interface TransactionMonitorServices {
    /**
     * Every method in an interface is implicitly public and abstract, so the public modifiers add
     * nothing and each accessor must be implemented.
     */
    public JmxService getJmxService();

    public InstrumentationSdkPluginManager getInstrumentationPluginManager();

    public CallGraphBuilder getHotSpotSnapshot();

    /**
     * The declared return type is the base type ServletInterceptorBase. An implementation may
     * return any subclass, and callers see only the base API.
     */
    public ServletInterceptorBase getHttpServletTransactionMonitor();

    public JaxRsApplicationMonitor getJaxRsApplicationMonitor();

    public JaxRsResourceMonitor getJaxRsResourceMonitor();

    public JaxRsMonitor getJaxRsMonitor();

    public NettyHttpMonitor getNettyHttpMonitor();

    /**
     * The Netty getters for channel, pipeline, frame and message return TransactionHandler,
     * RequestTracker, ResultCollector and RequestContextStore respectively. Code that uses them
     * should rely on these types, not on the method names.
     */
    public TransactionHandler getNettyChannelMonitor();

    public RequestTracker getNettyPipelineMonitor();

    public ResultCollector getNettyFrameMonitor();

    public RequestContextStore getNettyMessageMonitor();

    public ScalaMonitor getScalaMonitor();

    public ScalaTransactionMonitor getScalaTransactionMonitor();

    public NettyConnectionMonitor getNettyConnectionMonitor();

    public HttpTransactionMonitor getHttpTransactionMonitor();

    public HttpServletInterceptor getHttpMonitor();

    public MultiAgentManagerService getMultiAgentManagerService();

    /**
     * This returns a KafkaConsumerConfig, a different type from the KafkaConsumerMonitor that
     * getKafkaConsumerMonitor returns.
     */
    public KafkaConsumerConfig getKafkaMonitor();

    public JdbcMonitor getJdbcMonitor();

    public NettyEventMonitor getNettyEventMonitor();

    public ScalaEventMonitor getScalaEventMonitor();

    public ScalaActorMonitor getScalaActorMonitor();

    public ScalaFutureMonitor getScalaFutureMonitor();

    /**
     * From here on, each Kafka getter returns its own monitor type. Adding another one means a new
     * method here and in every implementation.
     */
    public KafkaProducerMonitor getKafkaProducerMonitor();

    public KafkaConsumerMonitor getKafkaConsumerMonitor();

    public TibcoMonitor getTibcoMonitor();

    public KafkaHeaderMonitor getKafkaHeaderMonitor();

    public KafkaBrokerMonitor getKafkaBrokerMonitor();

    public KafkaRecordMonitor getKafkaRecordMonitor();

    public KafkaClientMonitor getKafkaClientMonitor();

    public KafkaMessageMonitor getKafkaMessageMonitor();

    public KafkaTopicMonitor getKafkaTopicMonitor();

    /**
     * The three Vert.x HTTP getters return the entry, exit and error-code interceptors, under the
     * names server, client and plain HTTP monitor.
     */
    public VertxHttpEntryInterceptor getVertxHttpServerMonitor();

    public VertxHttpExitInterceptor getVertxHttpClientMonitor();

    public VertxHttpErrorCodeInterceptor getVertxHttpMonitor();

    /**
     * Returns the Vert.x message monitor, which is separate from the three HTTP interceptors
     * above.
     */
    public VertxMessageMonitor getVertxMessageMonitor();
}
