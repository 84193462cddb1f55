/*
 * Collects the agent's transient-session handlers into one map keyed by session type, and routes
 * the sessions that arrive in controller responses to them. The constructor builds the live-mode,
 * metric-stream and log-tail services and puts them in the map with the injected JMX and discovery
 * handlers. It then wraps that map in a SessionSinkImpl and registers the instance with
 * AgentRegistry as a response listener. From then on, handleResponse forwards each non-empty
 * session list to the sink. The other accessors read that map, the two volatile size settings or
 * kernel-wide statics.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.LogTailService;
import com.fenvetra.ee.agent.appagent.services.MetricStreamService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxTransientOperationsHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BtDiscoveryHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DiscoveryState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.LiveModeTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SettingsSessionHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTDiscoveryManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.ResponseListener;
import com.fenvetra.ee.agent.commonservices.SessionSink;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.TransientSessionHandler;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AgentContext4
implements ResponseListener
{
	private static final Logger LOG = Logger.getLogger(decode(""));
	/**
	 * Both sizes start at 200 and are volatile, so a value set on one thread is seen by readers on
	 * other threads without locking.
	 */
	private volatile int batchSize = 200;
	private volatile int flushThreshold = 200;
	private final IConfigurationChannel configChannel;
	private final JmxTransientOperationsHandler jmxService;
	private final AgentSettings settings;
	private final LogTailService logSessionHandler;
	private final TransientBTDiscoveryManager discoveryHandler;
	private final MetricStreamService metricStreamHandler;
	private final LiveModeTransactionMonitor settingsHandler;
	/**
	 * Not final because registerHandlers creates it; it stays null until that call and is read by
	 * every handler getter below.
	 */
	private Map<SESSION_TYPE, CommonService> sessionHandlers;
	private final SessionSink sessionSink;

	// Strings are stored XOR-encoded and decoded when the class loads.
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five keys chosen by its position modulo 5, so the
		// key pattern repeats every five characters, and the result is interned so equal strings
		// share one instance.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 78;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 100;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Inject
	public AgentContext4(AgentConfiguration config, MetricsManager metricsManager, JmxTransientOperationsHandler jmxService, IConfigurationChannel configChannel, TransientBTDiscoveryManager discoveryHandler)
	{
		int counter = DynamicRulesManager_Factory.controlCounter;
		this.settings = config.getSettings();
		this.configChannel = configChannel;
		this.jmxService = jmxService;
		this.discoveryHandler = discoveryHandler;
		this.settingsHandler = new LiveModeTransactionMonitor(config.getRuntimeContext());

		this.metricStreamHandler = new MetricStreamService(this.configChannel.getSkewHandler(), config.getRuntimeContext(), metricsManager.getAggregator().getRegistry());

		this.logSessionHandler = new LogTailService(config.getRuntimeContext());

		// Must run before the sink is built: sessionHandlers is only created inside
		// registerHandlers, so otherwise the sink would be handed null.
		registerHandlers();

		this.sessionSink = new SessionSinkImpl(new LoggerAdapter(LOG), this.configChannel.getSkewHandler(), this.sessionHandlers, this.configChannel, config.getRuntimeContext());

		// Registered last, after every final field is set, because handleResponse dereferences
		// sessionSink once AgentRegistry starts delivering responses.
		AgentRegistry.getInstance().addListener(this);
		if (counter != 0) {
			DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
		}
	}

	private void registerHandlers() {
		if (null == this.sessionHandlers) {
			// A plain HashMap with no locking; HashMap.put replaces an earlier value for the same
			// type, so of two entries with one key the later one wins.
			this.sessionHandlers = new HashMap(1);
		}

		HandlerRegistry.register(this.sessionHandlers, this.jmxService);

		this.sessionHandlers.put(SESSION_TYPE.BT_DISCOVERY, this.discoveryHandler);

		HandlerRegistry.register(this.sessionHandlers, this.settingsHandler);
		this.sessionHandlers.put(SESSION_TYPE.METRIC_STREAM, this.metricStreamHandler);

		this.sessionHandlers.put(SESSION_TYPE.LOGS, this.logSessionHandler);
	}

	public TransientBTDiscoveryManager getDiscoveryHandler()
	{
		// The cast relies on the BT_DISCOVERY entry being a TransientBTDiscoveryManager, as the
		// one put there by registerHandlers is; a missing entry casts to null.
		return (TransientBTDiscoveryManager)getSessionHandler(SESSION_TYPE.BT_DISCOVERY);
	}

	public void handleResponse(ResponsePiggyBackObject response)
	{
		List sessions = response.getTransientOperationSessions();
		// Null or empty session lists are dropped here, so the sink only dispatches non-empty
		// lists from this path.
		if ((null != sessions) && (sessions.size() > 0))
			this.sessionSink.dispatch(sessions);
	}

	public CommonService getSessionHandler(SESSION_TYPE type)
	{
		// Returns null for a session type that has no registered handler.
		return this.sessionHandlers.get(type);
	}

	public int getBatchSize() {
		return this.batchSize;
	}

	/** The most events one transient session may queue: the batch size. */
	public int getMaxTransientEvents() {
		return getBatchSize();
	}

	public void setBatchSize(int batchSize) {
		// getMaxTransientEvents and getMaxIntrospectionSamples both read this field, so one call
		// changes all three limits; zero or negative values are stored as given.
		this.batchSize = batchSize;
	}

	public int getFlushThreshold() {
		return this.flushThreshold;
	}

	public void setFlushThreshold(int flushThreshold) {
		this.flushThreshold = flushThreshold;
	}

	// The session handlers under the names the interceptors use.

	public CommonService getSessionService(SESSION_TYPE type) {
		return getSessionHandler(type);
	}

	public CommonService getMonitor(SESSION_TYPE type) {
		return getSessionHandler(type);
	}

	public DiscoveryState getDiscoveryState() {
		return getDiscoveryHandler();
	}

	public TransientBTDiscoveryManager getCurrentTransaction() {
		return getDiscoveryHandler();
	}

	public TransientBTDiscoveryManager getConfig() {
		return getDiscoveryHandler();
	}

	/** The kernel's services, which hold the state the interceptors share. */
	public AgentServices getStateHolder() {
		return AgentKernel.getAgentServices();
	}

	/** The buffer the agent's events are reported into; null before the kernel has built it. */
	public com.fenvetra.ee.agent.commonservices.AgentContext getAgentContext() {
		// AgentContext5.getEventBuffer hands its buffer to EventPublisher on its first call, so
		// this returns null until something has called that method.
		return EventPublisher.getEventBuffer();
	}

	/** The most URL samples one URL introspection session records: the same bound as its events. */
	public int getMaxIntrospectionSamples() {
		return getMaxTransientEvents();
	}
}
