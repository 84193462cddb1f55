/*
 * Abstract interceptor base that names business transactions from intercepted method calls. At
 * method begin, and at method end when the subclass asks for it, trackTransaction runs a series of
 * configuration and tracking checks. If they pass, no transaction is active and discovery is
 * enabled, it applies every match-point rule through the subclass's discoverTransactionName. It
 * then resolves or registers the resulting names and creates and registers a context from the
 * first one. Whatever happens there, servlet discovery reporting and live-mode forwarding run
 * afterwards, each in its own try block, using the same transaction context from the shared
 * monitor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DiscoveryState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.LiveModeTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base interceptor that names business transactions from intercepted method calls.
 */
public abstract class CallStackSample extends AbstractInterceptor {

	/**
	 * Class-wide logger, created in the static block from a decoded name; every message it writes
	 * is guarded by a level check.
	 */
	private static final Logger LOG;
	/**
	 * Monitor that supplies the transaction context, tracking gates, definition store and context
	 * creation; fixed at construction.
	 */
	private final TransactionMonitor transactionMonitor;
	/**
	 * Message prefixes indexed by position; the static block fills 30 entries and the methods
	 * below read indices 0 to 29, so reordering entries changes which text each call logs.
	 */
	private static final String[] msgs;

	static {
		// Log messages and the logger name are stored XOR-encoded.
		msgs = new String[] {
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode("")
		};
		// The logger name passes through the same decoding as the messages.
		LOG = Logger.getLogger(decode(""));
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5, so the key pattern repeats
	 * every five characters. Because XOR is its own inverse, the same keys both encode and decode.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Indices 0, 5, 10… take the first key, 1, 6, 11… the second, and so on; for example
			// index 7 gives 7 % 5 = 2 and takes the third key.
			switch (i % 5) {
				case 0:
					key = 92;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 54;
					break;
			}
			// XOR of a char with a small int stays within char range, so the cast loses nothing.
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded texts share one instance.
		return new String(chars).intern();
	}

	/**
	 * Injects the monitor directly; the no-argument form below instead reads it from AgentContext
	 * at construction, so that must be available by then.
	 */
	public CallStackSample(TransactionMonitor transactionMonitor) {
		this.transactionMonitor = transactionMonitor;
	}

	public CallStackSample() {
		this.transactionMonitor = AgentContext.getTransactionMonitor();
	}

	/**
	 * Parameters at begin follow the subclass's shouldPassParams, while both the end callback and
	 * its return value are gated by isActiveAtEnd, so a subclass not active at end gets neither.
	 */
	@Override
	public boolean shouldPassParamsToOnMethodBegin() {
		return shouldPassParams();
	}

	@Override
	public boolean shouldCallOnMethodEnd() {
		return isActiveAtEnd();
	}

	@Override
	public boolean shouldPassReturnValueToOnMethodEnd() {
		return isActiveAtEnd();
	}

	/**
	 * Runs naming on entry only when the subclass is enabled, passing a null return value and
	 * isEntry true; it always returns null as the state.
	 */
	@Override
	public Object onMethodBeginTracked(Object theInstance, String className, String methodName, Object[] params, int callerDepth) {
		if(isEnabled()) {
			trackTransaction(theInstance, className, methodName, params, null, callerDepth, true);
		}
		return null;
	}


	/**
	 * A thrown exception short-circuits the end path: it is classified and reported as an error
	 * and no naming is attempted, even when isActiveAtEnd is true. Otherwise the return value goes
	 * to trackTransaction with isEntry false. Only isActiveAtEnd gates this path; isEnabled is not
	 * consulted.
	 */
	public void onMethodEndTracked(Object state, Object theInstance, String className, String methodName, Object[] params, Throwable thrownException, Object returnVal, int callerDepth) {
		//Error Detection.
    	if (thrownException != null) {
        	    AgentContext.getTransactionMonitor().getErrorReporter().report(ErrorClassifier.classify(thrownException, null));
		    if(LOG.isDebugEnabled()){
		    	LOG.debug(msgs[12+4+3+0], thrownException);
		    }
		    return;
		}
	    //If not interested in end-points we're done...
	    if(isActiveAtEnd()) {
    		trackTransaction(theInstance, className, methodName, params, returnVal, callerDepth, false);
	    }
	}

	/**
	 * Names the current business transaction from the intercepted call, then runs servlet and live mode tracking.
	 *
	 * @param theInstance The object instance being intercepted
	 * @param className   The class name of the object being intercepted
	 * @param methodName  The method that initiated the interception
	 * @param params      The parameters passed into the method
	 * @param returnVal   The return value on method end, null on method begin
	 * @param callerDepth Call stack depth
	 * @param isEntry     true if this is onMethodBegin and false if onMethodEnd
	 */
	protected void trackTransaction(Object theInstance, String className, String methodName, Object[] params, Object returnVal, int callerDepth, boolean isEntry) {

		// Fetched outside the try so the finally block can hand it to servlet and live-mode
		// tracking even when naming fails.
		TransactionContext ctx = transactionMonitor.getTransactionContext();

		try {
			ConfigSource configData = ctx.getConfigSource();
			// A failed check ends naming here, but the finally block still runs servlet and
			// live-mode tracking.
			if(!isTrackable(configData)) {
				return;
			}
			TransactionContext2 txContext = ctx.getActiveContext();
			// Naming happens only when no transaction is active, so a nested intercepted call
			// inside an ongoing transaction just logs the existing context at trace level.
			if (txContext == null){
				if(configData != null && configData.isDiscoveryEnabled()){
					List<String> matchedBTNames = new ArrayList<String>();
					if (LOG.isDebugEnabled()) {
	                    LOG.debug(msgs[9+0] + configData.getMatchPointRules().size() );
	                }
					// Rules and rule names are parallel lists: the name at index i labels rule i,
					// so getRuleNames must be at least as long as getMatchPointRules.
					for (int i = 0; i < configData.getMatchPointRules().size(); i++) {
						String btName = discoverTransactionName(theInstance, className,methodName,
								params, returnVal, callerDepth,
								configData.getEntryPointType(),
								configData.getMatchPointRules().get(i),configData.getRuleNames().get(i), isEntry, configData.getRequestContext());
						if(LOG.isDebugEnabled()) {
							LOG.debug(msgs[11] + btName + "");
		                }
						if (btName != null) {
		    	            //collect bt names for all auto discovery rules
		    	            matchedBTNames.add(btName);
		                }else if(LOG.isDebugEnabled()){
							LOG.debug(msgs[2] + MethodExecutionEnvironment.toString(theInstance, className, methodName, params, null, returnVal));
						}
					}
					//if any bt names matched, use the first to get the transaction context
					if (!matchedBTNames.isEmpty()) {
						List<BusinessTransaction2> btList = resolveTransactions(matchedBTNames,configData.getEntryPointType(), configData.getBusinessTransactionType());
						if (!btList.isEmpty()) {
							BusinessTransaction2 businessTransaction = btList.get(0);
							// createTransactionContext may return null, so the hotspot start and
							// registration are each guarded.
							txContext = transactionMonitor.createTransactionContext(businessTransaction);
							if (txContext != null && txContext.isHotspotEnabled()) {
								AHotspotInterceptor.startTransaction(txContext, true);
							}
							if(txContext != null){
								// Records this interceptor's toString as the entry's interceptor
								// name before the context is registered.
								txContext.getEntryInfo().setInterceptorName(this.toString());
									if(LOG.isDebugEnabled()) {
										LOG.debug(msgs[7] + btList + msgs[4] + configData.getEntryPointType() + "");
									}
								// Registration takes the discovery filters from the config; an
								// exception here falls to the catch below and is logged as a
								// warning.
								transactionMonitor.registerTransactionContext(txContext, configData, configData.getDiscoveryConfig().getFilters());
							}
						}
					}
				}
			} else if(LOG.isTraceEnabled()) {
				LOG.trace(msgs[5] + txContext);
			}
		} catch (Throwable e) {
			LOG.warn(msgs[8], e);
		} finally {
			// Each tracker has its own try, so a failure in servlet tracking does not stop
			// live-mode tracking; these catch only Exception, so Errors still propagate.
			try {
				trackServlet(ctx, theInstance, className, methodName, params, returnVal, callerDepth, isEntry);
			} catch (Exception ex) {
				LOG.warn(msgs[10], ex);
			}
			try {
				trackLiveRequest(ctx, theInstance, className, methodName, params, returnVal, callerDepth, isEntry);
			} catch (Exception ex) {
				LOG.warn(msgs[0], ex);
			}
		}
	}


	/**
	 * Checks gates in a fixed order and returns false at the first failure: missing config,
	 * tracking disabled, tracking suppressed, tracking not allowed, entry point missing or
	 * disabled, then exclusion. Only the suppressed and not-allowed cases call resetTracking; the
	 * other failures leave monitor state untouched.
	 */
	protected boolean isTrackable(ConfigSource configData) {
		
		if(configData == null) {
			if(LOG.isTraceEnabled()) {
				LOG.trace(msgs[23+0] + "");
			}
			return false;
		}
		
		if(!TrackingPreconditions.isTrackingEnabled(transactionMonitor)) {
			if(LOG.isTraceEnabled()) {
				LOG.trace(msgs[24] + "");
			}
			return false;
		}

		if (transactionMonitor.isTrackingSuppressed()) {
			transactionMonitor.resetTracking();
			if (LOG.isTraceEnabled()) {
				LOG.trace(msgs[13+2+3+2] + "");
			}
			return false;
		}
		if(!TrackingPreconditions.isTrackingAllowed(transactionMonitor)) {
			transactionMonitor.resetTracking();
			if(LOG.isTraceEnabled()) {
				LOG.trace(msgs[8+8+4+6] + "");
			}
			return false;
		}

		TransactionEntryPointType entryPt = configData.getEntryPointType();
		// A null entry point is rejected before isEntryPointEnabled would pass it to
		// AgentContext.forEntryPoint.
		if(entryPt == null || !isEntryPointEnabled(entryPt)) {
			if(LOG.isDebugEnabled()) {
				LOG.debug(msgs[12+4+3+2] + entryPt + msgs[22]);
			}
			return false;
		}
		
		if(TrackingPreconditions.isExcluded(configData)) {
			if(LOG.isDebugEnabled()) {
				LOG.debug(msgs[25] + "");
			}
			return false;
		}
		return true;
	}

	/**
	 * Enabled means the per-entry-point setting from AgentContext is not marked disabled.
	 */
	private boolean isEntryPointEnabled(TransactionEntryPointType c) {
		return !AgentContext.forEntryPoint(c).isDisabled();
	}

	/**
	 * Runs independently of whether the main path created a context. It needs discovery data to
	 * exist, the context's discovery to be incomplete and servlet rules to be present. Every
	 * servlet rule is evaluated as a SERVLET entry point against the servlet request context.
	 */
	protected void trackServlet(TransactionContext txContext, Object theInstance, String className, String methodName, Object[] params, Object returnVal, int callerDepth, boolean isEntry) {
		DiscoveryState discoStateObj = AgentKernel.getInstrumentationEngine().getDiscoveryState();
		if (discoStateObj.getDiscoveryData() == null) {
            return;
        }

		if (txContext.isDiscoveryComplete() || !txContext.hasServletRules()) {
			return;
		}

		List<String> matchedBTNames = new ArrayList<String>();
		if(LOG.isDebugEnabled()) {
			LOG.debug(msgs[17] + (txContext.getServletRules() != null ? txContext.getServletRules().size() : 0));
		}
		// Servlet rule names are a parallel list read with the same index as the rules.
		for(int index = 0; index < txContext.getServletRules().size(); index++) {
			IMatchPointRule rule = txContext.getServletRules().get(index);
			String btName = discoverTransactionName(theInstance,className,methodName, params, returnVal, callerDepth,
					TransactionEntryPointType.SERVLET, rule,txContext.getServletRuleNames().get(index), isEntry, txContext.getServletRequestContext());
			if(LOG.isDebugEnabled()) {
				LOG.debug(msgs[15] + btName + "");
			}
			if (btName != null) {
				//collect bt names for all auto discovery rules
				matchedBTNames.add(btName);
            }else if(LOG.isDebugEnabled()){
				LOG.debug(msgs[16] + MethodExecutionEnvironment.toString(theInstance, className, methodName, params, null, returnVal));
			}
		}
		if (matchedBTNames.size() > 0) {
			//Only the first match is reported when there are several.
			TransientBTReporter.reportTransaction(matchedBTNames.get(0),LOG,TransactionEntryPointType.SERVLET,true,txContext.getServletRequestContext(), discoStateObj);
		}
        }


	/**
	 * Needs an HTTP request context, incomplete live mode, live-mode rules and a registered
	 * live-mode session service; any missing piece returns silently. Each live-mode rule is
	 * evaluated with the SERVLET entry type against the HTTP context.
	 */
	protected void trackLiveRequest(TransactionContext txContext, Object theInstance, String  className,String methodName, Object[] params, Object returnVal, int callerDepth, boolean isEntry) {
		HttpRequestContext httpCtx =  txContext.getHttpRequestContext();
		if(httpCtx == null || txContext.isLiveModeComplete() || !txContext.hasLiveModeRules()) {
			return;
		}
		final CommonService cs = AgentKernel.getInstrumentationEngine().getSessionService(TransientOperationConstants.SESSION_TYPE.LIVE_MODE);
		if (cs == null) {
			return;
		}
		// The LIVE_MODE session service must be a LiveModeTransactionMonitor; any other type
		// throws ClassCastException, which the caller's catch logs.
		LiveModeTransactionMonitor liveMonitor = (LiveModeTransactionMonitor)cs;

		List<String> matchedBTNames = new ArrayList<String>();
		if (LOG.isDebugEnabled()) {
		    LOG.debug(msgs[27+1] + (txContext.getLiveModeRules() != null ? txContext.getLiveModeRules().size() : 0));
		}
		for(int index = 0; index < txContext.getLiveModeRules().size(); index++) {
			IMatchPointRule rule = txContext.getLiveModeRules().get(index);
			String btName = discoverTransactionName(theInstance,className,methodName, params, returnVal, callerDepth,
					TransactionEntryPointType.SERVLET, rule,txContext.getLiveModeRuleNames().get(index), isEntry, httpCtx);
			if(LOG.isDebugEnabled()) {
	                    LOG.debug(msgs[27] + btName + "");
	                }
			if (btName != null) {
				//collect bt names for all auto discovery rules
				matchedBTNames.add(btName);
                	}else if(LOG.isDebugEnabled()){
				LOG.debug(msgs[29] + MethodExecutionEnvironment.toString(theInstance, className, methodName, params, null, returnVal));
			}
		}
		if (matchedBTNames.size() > 0) {
			//Only the first match is reported when there are several.
			String procName = matchedBTNames.get(0);
			// Only the first matched name is forwarded, together with the HTTP context.
			liveMonitor.forwardEntryPoint(TransactionEntryPointType.SERVLET, httpCtx, procName);
		}

	}


	/**
	 * Gates the begin hook only; the end hook is governed by isActiveAtEnd.
	 */
	protected abstract boolean isEnabled();

	/**
	 * Here instrumentation service can decide if disco is active at end.
	 *
	 * @return True if this collector is active until end.
	 */
	protected abstract boolean isActiveAtEnd();

	/**
	 * Backs shouldPassParamsToOnMethodBegin, deciding whether arguments are requested at begin.
	 */
	protected abstract boolean shouldPassParams();

	/**
	 * Applied once per rule: returns the transaction name the rule derives from this call, or null
	 * when it does not match. begin tells entry from exit, and returnVal is null on entry. The
	 * main path passes the configured entry type; the servlet and live-mode paths pass SERVLET.
	 */
	protected abstract String discoverTransactionName(Object theInstance, String className, String methodName, Object[] params, Object returnVal, int callerDepth, TransactionEntryPointType entryPt, IMatchPointRule ruleMatcher, String moduleName, boolean begin, Switchable httpContext);


	/**
	 * Maps each name, in order, to a business transaction. It looks the name up in the definition
	 * store for the entry point and registers a new one with the given type when none is found.
	 * The result has one element per name, in the same order.
	 */
	private List<BusinessTransaction2> resolveTransactions(final List<String> btNames, final TransactionEntryPointType entryPt, final BusinessTransactionType type) {
		List<BusinessTransaction2> transactions = new ArrayList<BusinessTransaction2>();
		for (String btName : btNames) {
			// Each lookup gets its own fresh naming config.
			DiscoveryNamingConfig namingInfo = new DiscoveryNamingConfig();
			// Get the Business transaction for this name, registering it when not yet known
			TransactionDefinitionStore transactionStore = transactionMonitor.getTransactionDefinitionStore();
			BusinessTransaction2 businessTransaction = transactionStore.findTransaction(btName, entryPt, namingInfo);
			if (businessTransaction == null) {
                            if (LOG.isDebugEnabled()) {
		                    LOG.debug(msgs[18] + btName + "");
		                }
				businessTransaction =  transactionStore.registerTransaction(btName, entryPt, type, transactionMonitor.getTransactionFactory(), AgentContext.getAgentInfo());
 			}
			transactions.add(businessTransaction);
		}
		return transactions;
	}

}
