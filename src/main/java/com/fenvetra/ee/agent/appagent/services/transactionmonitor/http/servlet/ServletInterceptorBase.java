/*
 * Intercepts servlet calls for transaction monitoring. isAcceptedInvocation admits a call only
 * when its request yields a non-empty value; createMethodCallContext builds an HttpRequestContext,
 * and onContextCreated attaches it, with the request and response, to the transaction's
 * ConfigSource. onTransactionStart registers the servlet call and adds the request URL to the
 * current call graph entry. When a tracked call ends with a matched rule and no child context, it
 * updates business transaction metrics and publishes a capped number of warnings per match rule,
 * counted in ruleCounts until clearRuleCounts empties it. Names, keys and messages come from a
 * string table built once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.KeyFromCompileClass;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServletInterceptorBase extends BaseTransactionInterceptor implements ConfigListener {
	/**
	 * Ordinal of the ServletInterceptor entry in the registry's id enum, returned by
	 * getInterceptorId.
	 */
	private static final int interceptorId;
	private static final String nameKey;
	private static final String pathKey;
	/**
	 * Cap on warnings per match rule. Counts 0 through 4 each publish and store count+1, so the
	 * sixth call for a rule finds 5 and returns without publishing until ruleCounts is cleared.
	 */
	private static final int maxRuleViolations = 5;
	/**
	 * Eighteen strings filled by the static initializer. The methods below use them by index as
	 * listener keys, names, property keys, a feature flag and log text.
	 */
	private static final String[] stringTable4;
	/**
	 * Number of warnings already published per match rule. recordRuleViolation reads and writes
	 * it, and clearRuleCounts empties it.
	 */
	private final ConcurrentRefMap<ServletMatchRule, Integer> ruleCounts = new ConcurrentRefMap();
	public static final String bypassAttribute;
	private final TransactionMonitor transactionMonitor;
	/** Adds the request's details to the call graph entry of the transaction it starts. */
	private final RequestDetailsRecorder transactionContextHolder = new RequestDetailsRecorder();
	
	static {
		String[] tempArray = new String[18];
		String nameValue = null;
		String pathValue = null;
		String bypassValue = null;
		String encoded = "";
		// Each pass transforms the current encoded text and stores the result according to state.
		// States 17, 18 and 19 fill the name, path and bypass values. State -1 falls to default
		// for index 0, states 0 to 15 fill indices 1 to 16, and state 16 fills index 17 and exits,
		// giving 21 passes in all.
		int state = 17;

		decoding:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			for (int position = 0; length > position; position++) {
				char current = chars[position];
				byte key;
				// The key repeats every five characters, so position 7 uses the same key as
				// position 2.
				switch (position % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 119;
				}
				
				chars[position] = (char) (current ^ key);
			}

			// Interning makes each stored string the canonical instance for its text.
			String decoded = (new String(chars)).intern();
			
			// each state stores the decoded string and selects the next state
			switch (state) {
			case 0:
				tempArray[1] = decoded;
				encoded = "";
				state = 1;
				break;
			case 1:
				tempArray[2] = decoded;
				encoded = "";
				state = 2;
				break;
			case 2:
				tempArray[3] = decoded;
				encoded = "";
				state = 3;
				break;
			case 3:
				tempArray[4] = decoded;
				encoded = "";
				state = 4;
				break;
			case 4:
				tempArray[5] = decoded;
				encoded = "";
				state = 5;
				break;
			case 5:
				tempArray[6] = decoded;
				encoded = "";
				state = 6;
				break;
			case 6:
				tempArray[7] = decoded;
				encoded = "";
				state = 7;
				break;
			case 7:
				tempArray[8] = decoded;
				encoded = "";
				state = 8;
				break;
			case 8:
				tempArray[9] = decoded;
				encoded = "";
				state = 9;
				break;
			case 9:
				tempArray[10] = decoded;
				encoded = "";
				state = 10;
				break;
			case 10:
				tempArray[11] = decoded;
				encoded = "";
				state = 11;
				break;
			case 11:
				tempArray[12] = decoded;
				encoded = "";
				state = 12;
				break;
			case 12:
				tempArray[13] = decoded;
				encoded = "";
				state = 13;
				break;
			case 13:
				tempArray[14] = decoded;
				encoded = "";
				state = 14;
				break;
			case 14:
				tempArray[15] = decoded;
				encoded = "";
				state = 15;
				break;
			case 15:
				tempArray[16] = decoded;
				encoded = "";
				state = 16;
				break;
			case 16:
				tempArray[17] = decoded;
				// Leaves the labelled loop, so the table assignments below run only after all 21
				// passes.
				break decoding;
			case 17:
				nameValue = decoded;
				encoded = "";
				state = 18;
				break;
			case 18:
				pathValue = decoded;
				encoded = "";
				state = 19;
				break;
			case 19:
				bypassValue = decoded;
				encoded = "";
				state = -1;
				break;
				
			// Reached only after state 19 sets state to -1; it starts the table fill at index 0.
			default:
				tempArray[0] = decoded;
				encoded = "";
				state = 0;
			}
		}

		stringTable4 = tempArray;
		interceptorId = FastInterceptorClassRegistry.Id.ServletInterceptor.ordinal();
		nameKey = nameValue;
		pathKey = pathValue;
		bypassAttribute = bypassValue;
	}

	@Inject
	public ServletInterceptorBase(MonitorContext monitorContext, IConfigManager configManager) {
		super(monitorContext);
		// Registers this instance for config changes under the key at index 6. The no-arg
		// constructor below uses index 7 and takes the monitor and config manager from global
		// agent state rather than from injection.
		configManager.registerConfigDataChangeListener(stringTable4[6], this);
		this.transactionMonitor = monitorContext.getTransactionMonitor();
	}

	protected ServletInterceptorBase() {
		this.transactionMonitor = AgentContext.getTransactionMonitor();
		JavaAgent.getInstance().getAgentKernel().getConfigManager().registerConfigDataChangeListener(stringTable4[7], this);
	}

	public int getInterceptorId() {
		return interceptorId;
	}

	@Override
	 protected Switchable createMethodCallContext(TransactionContext transactionContext, Object target, String className, String methodName, Object[] args, int invocationDepth) {
		// A null target yields no context. Otherwise the request comes from args, and the target
		// goes in the third argument slot of createServletTransaction.
		return target != null?this.createServletTransaction(transactionContext, this.getRequestObject(args), target, className):null;
	}

	@Override
	protected void onContextCreated(Switchable context, TransactionContext transactionContext, Object target, String className, String methodName, Object[] args, boolean startWasAccepted) {
		HttpRequestContext httpContext = (HttpRequestContext) context;
		Object requestParam = this.getRequestObject(args);
		Object responseParam = this.getResponseObject(args);
		// Becomes true only when this call supplies the request context, either on a newly created
		// ConfigSource or on an existing one that had none.
		boolean applyRequestFlags = false;
		ConfigSource configSource = transactionContext.getConfigSource();
		if (configSource == null) {
			ConfigSource cs = this.transactionMonitor.createConfigSource(requestParam, responseParam, TransactionEntryPointType.SERVLET, BusinessTransactionType.SERVLET);
			if (cs != null) {
				cs.setRequestContext(httpContext);
				cs.setStartAccepted(startWasAccepted);
				applyRequestFlags = true;
			}
			
			if (DynamicRulesManager_Factory.controlFlag == 0)
			{
				// The config source is re-read from the transaction context here rather than taken
				// from cs.
				applyRequestFlags(applyRequestFlags, httpContext, transactionContext.getConfigSource());
				return;
			}
		}

		// An existing config source keeps the first request context it received. Only in that case
		// are the request and response added as tracked objects, so later calls pass false to
		// applyRequestFlags.
		if (configSource.getRequestContext() == null) {
			configSource.setRequestContext(httpContext);
			configSource.addTrackedObject(requestParam);
			configSource.addTrackedObject(responseParam);
			applyRequestFlags = true;
		}
		applyRequestFlags(applyRequestFlags, httpContext, transactionContext.getConfigSource());
	}

	/**
	 * Assumes the request is the first argument and the response the second. Subclasses with other
	 * signatures override these two methods, and fewer arguments throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected Object getRequestObject(Object[] methodArgs) {
		return methodArgs[0];
	}

	protected Object getResponseObject(Object[] methodArgs) {
		return methodArgs[1];
	}

	@Override
	protected void onTransactionStart(TransactionContext transactionContext, String className, Switchable context) {
		HttpRequestContext httpContext = (HttpRequestContext) context;
		Object servlet = httpContext.getServlet();
		// Without a servlet, or with a servlet whose class name equals the string at index 16,
		// nothing is registered or recorded.
		if (servlet == null)
			return;

		if (servlet.getClass().getName().equals(stringTable4[16]))
			return;

		// The registered name is the transaction prefix followed directly by the request path,
		// with no separator added.
		this.transactionMonitor.getCallRegistry().register(servlet.getClass().getName(), CallType.SERVLET, this.getTransactionPrefix() + httpContext.getRequestPath());
		CallGraphEntry callGraph = this.transactionMonitor.getSnapshotService().getCurrentEntry();
		callGraph.addProperty(stringTable4[15], httpContext.getRequestUrl());
		// Detailed request data goes onto the call graph entry only when the feature flag named at
		// index 14 is enabled. The URL property is added regardless.
		if (this.transactionMonitor.getFeatureFlags().isEnabled(stringTable4[14]))
			this.transactionContextHolder.addRequestDetails(httpContext, callGraph);
	}

	@Override
	public TransactionEntryPointType getEntryPointType() {
		return TransactionEntryPointType.SERVLET;
	}

	@Override
	public String getName() {
		return stringTable4[0];
	}

	public String getDescription() {
		return stringTable4[17];
	}

	@Override
	public String getLoggerName() {
		return stringTable4[5];
	}

	protected String getTransactionPrefix() {
		return stringTable4[8];
	}

	protected HttpRequestContext createServletTransaction(TransactionContext transCtx, Object servletRequest, Object servletResponse, String className) {
		HttpRequestContext context = (HttpRequestContext) transCtx.getContext(HttpRequestContext.class);
		// The context is disabled before initialize runs. The object that initialize returns is
		// used, and it need not be the one fetched from the transaction context.
		context.setEnabled(false);
		context = context.initialize(servletRequest, servletResponse, className);
		return context;
	}

	@Override
	protected boolean isAcceptedInvocation(Object instance, String className, String methodName, Object[] methodArgs) {
		// Null args or a null request leave the URL null, and isNotEmpty then rejects the call, as
		// it rejects an empty value.
		String requestUrl = null;
		if (methodArgs != null) {
			Object requestObject = this.getRequestObject(methodArgs);
			if (requestObject != null)
				requestUrl = RequestAccessorFactory.getInstance().getValue(requestObject, stringTable4[4]);
		}

		return StringUtils.isNotEmpty(requestUrl);
	}

	@Override
	public void onMethodEndTracked(Object instance, Object returnValue, String className, String methodName, Object[] methodArgs,
			Throwable exception, Object state, int invocationDepth) {
		TransactionContext transactionCtx = AgentContext.getTransactionMonitor().getTransactionContext();
		TransactionContext2 ctx2 = transactionCtx.getChildContext();
		ConfigSource configSource = transactionCtx.getConfigSource();
		// Metrics and the rule warning run only for a config source with a matched rule and no
		// child context. The superclass hook always runs afterwards, even when they are skipped.
		if ((configSource != null) && (ctx2 == null) && (configSource.isRuleMatched())) {
			this.updateMetrics(configSource);
			this.recordRuleViolation(configSource);
		}

		super.onMethodEndTracked(instance, returnValue, className, methodName, methodArgs, exception, state, invocationDepth);
	}

	private void recordRuleViolation(ConfigSource configSource) {
		ServletMatchRule servletRule = configSource.getMatchRule();
		// Rules serve as map keys, so the cap applies per rule as its equality defines it. A
		// config source without a match rule publishes nothing.
		if (servletRule != null) {
			Integer violationCount = (Integer) this.ruleCounts.get(servletRule);
			int count;
			if (violationCount == null) {
				count = 0;
				if (DynamicRulesManager_Factory.controlFlag != 0)
					count = violationCount.intValue();
			} else
				count = violationCount.intValue();
			if (count >= maxRuleViolations)
				return;

			// The count is stored before publishing, so a failure while publishing still uses up
			// one of the allowed warnings.
			this.ruleCounts.put(servletRule, Integer.valueOf(count + 1));
			Map eventProps = new HashMap();
			eventProps.put(stringTable4[9], servletRule.toString());
			eventProps.put(stringTable4[12], configSource.getRequestContext().getRequestUrl());
			// The event carries the rule text and request URL under two property keys, is marked
			// WARN and is tied to a RULE entity. The same rule and URL are then logged.
			AgentEventData eventData = new AgentEventData(Clock.now(), NotificationSeverity.WARN, EventType.AGENT_EVENT, eventProps, stringTable4[11]);
			eventData.setTriggeredEntity(new EntityDefinition(EntityType.RULE));
			EventPublisher publisher = new EventPublisher(eventData, AgentConfiguration.getEventContext());
			publisher.publish();
			this.log.warn(stringTable4[13] + servletRule.toString() + stringTable4[10] + configSource.getRequestContext().getRequestUrl());
		}

	}

	/**
	 * No-op: changed config data leaves ruleCounts untouched, and only clearRuleCounts resets it.
	 */
	@Override
	public void onConfigDataChanged(NodeConfiguration agentConfig) {
	}

	@Override
	public void clearRuleCounts(NodeConfiguration agentConfig) {
		this.ruleCounts.clear();
	}

	private void updateMetrics(ConfigSource configSource) {
		// Does nothing when no business transaction or metrics config is found. Each of the two
		// aggregators is updated only if present.
		BusinessTransaction2 bizTx = this.findBusinessTransaction();
		if (bizTx != null) {
			BaseExitCallMetrics metrics = bizTx.getMetricsConfig();
			if (metrics != null) {
				metrics.startCollection(CollectionUtils.now());
				MetricAggregator callsPerMinuteMetric = metrics.getCallsPerMin();
				MetricAggregator avgResponseTimeMetric = metrics.getAverageResponseTime();
				if (callsPerMinuteMetric != null)
					callsPerMinuteMetric.add(1L);

				if (avgResponseTimeMetric != null)
					avgResponseTimeMetric.add(Clock.now() - configSource.getStartTime());
			}
		}

	}

	// Tries two lookups before falling back to the most general one
	private BusinessTransaction2 findBusinessTransaction() {
		TransactionDefinitionStore store = AgentContext.getTransactionMonitor().getDefinitionStore();
		TransactionEntryPointType transactionEntryPointType = KeyFromCompileClass.getInstance().getEntryPointType();
		// The first two lookups pass only a string key and the entry point type. Only the third
		// also receives node, application and agent info.
		BusinessTransaction2 bizTx = store.getBusinessTransaction(stringTable4[2], transactionEntryPointType, null);
		if (bizTx == null) {
			bizTx = store.getBusinessTransactionForEntry(stringTable4[3], transactionEntryPointType, null, null);
			if (bizTx == null)
				bizTx = store.getOrCreateBusinessTransaction(stringTable4[1], null, transactionEntryPointType, KeyFromCompileClass.getInstance().getNodeInfo(), AgentContext.getTransactionMonitor().getApplicationInfo(),
						AgentContext.getAgentInfo());
		}

		return bizTx;
	}
}
