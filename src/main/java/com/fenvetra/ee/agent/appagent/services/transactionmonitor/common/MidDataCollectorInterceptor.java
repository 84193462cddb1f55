/*
 * Collects data for the SDK mid-method data collectors during the middle callback; begin and end
 * do nothing. On each middle call it finds the rule by leadId. If that rule's appliable is an
 * AMidDataCollector, it works out the snapshot and analytics scopes, has the collector store data
 * into a per-thread InvocationContext, and copies the entries into the current transaction. The
 * context is cleared afterwards. The transaction monitor and interceptor registry are injected
 * once through the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.apm.appagent.api.DataScope;
import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.appdynamics.instrumentation.sdk.template.AMidDataCollector;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MidDataCollectorInterceptor extends AbstractInterceptor {

	/**
	 * The id is the ordinal of this interceptor's entry in the registry enum.
	 */
	private static final int interceptorId = FastInterceptorClassRegistry.Id.MidDataCollectorDispatch.ordinal();
	private static final String interceptorName;
	private static final String interceptorType;

	private final TransactionMonitor transactionMonitor;
	/**
	 * One context per thread, so concurrent intercepted calls never mix their collected data;
	 * ContextInitializer receives this interceptor.
	 */
	private final ThreadLocal<InvocationContext> contextHolder = new ContextInitializer(this);
	private static final Logger logger;
	private final InterceptorRegistry interceptorRegistry;

    static {
        logger = Logger.getLogger(decode(""));
    }

    @Override
	public int getInterceptorId() {
		return interceptorId;
	}

	@Override
	public String getDescription() {
		return messages[0];
	}

	@Inject
	public MidDataCollectorInterceptor(AgentContext agentContext, BciEngine bciEngine) {
		// Both collaborators are captured once at construction and reused on every callback.
		this.transactionMonitor = agentContext.getTransactionMonitor();
		this.interceptorRegistry = bciEngine.getInterceptorRegistry();
	}

	@Override
	public boolean shouldPassParamsToOnMethodBegin() {
		return true;
	}

	@Override
	public Object onMethodBeginTracked(Object objectIntercepted, String className, String methodName, Object[] paramValues, int matchingRuleIndex) {
		// Begin keeps no state, so null is returned and end receives nothing to use.
		return null;
	}

	@Override
	public void onMethodEndTracked(Object returnValue, Object objectIntercepted,
			String className, String methodName, Object[] paramValues,
			Throwable thrownExceptionIfAny, Object state, int leadId) {
	}

	public void onMethodMiddle(Object objectIntercepted, String className, String methodName,
									Object[] paramValues, Object[] middleValues, int middleIndex,
									int matchingRuleIndex, int leadId) {
		// shared control flag: while zero, all collected entries are stored and no debug line follows
		int guard = DynamicRulesManager_Factory.guardCounter;

        TransactionContext transactionContext = this.transactionMonitor.getTransactionContext();
		TransactionContext2 currentTransaction = transactionContext.getCurrentTransaction();
		// Without a current transaction, nothing is collected and no debug line is written.
		if (currentTransaction != null) {
			InterceptorRule rule = this.interceptorRegistry.getRule(leadId);
			// Rules that are not AppliableInterceptor return silently, skipping the debug line as
			// well.
			if (!(rule instanceof AppliableInterceptor)) {
				return;
			}

			AppliableInterceptor appliableInterceptor = (AppliableInterceptor) rule;
			IRuleAppliable iRuleAppliable = appliableInterceptor.getAppliable();
			// Appliables that are not mid-data collectors fall through to the debug line.
			if (ReflectionUtils.isSubclass(iRuleAppliable.getClass(), AMidDataCollector.class)) {
				AMidDataCollector midDataCollector = (AMidDataCollector) iRuleAppliable;

				Set<DataScope> scopes = new HashSet<>();
				// The snapshot scope needs both the collector's opt-in and a transaction that is
				// currently snapshotting.
				if (midDataCollector.addToSnapshot() && currentTransaction.isSnapshotting()) {
					scopes.add(DataScope.SNAPSHOTS);
				}

				if (midDataCollector.addToAnalytics()) {
					// The analytics scope needs three things: the collector's opt-in, analytics
					// enabled in the context settings, and the monitor enabling it for this
					// transaction.
					if (transactionContext.getAnalyticsSettings().isEnabled() && this.transactionMonitor.isAnalyticsEnabled(currentTransaction)) {
						scopes.add(DataScope.ANALYTICS);
					}
				}

				// With no scope at all, storeData is never called and the context is left
				// untouched.
				if (!scopes.isEmpty()) {
					try {
						midDataCollector.storeData(objectIntercepted, className, methodName, paramValues, middleValues, middleIndex, this.contextHolder.get());
						Map<String, ?> dataMap = this.contextHolder.get().getData();
						Iterator<String> iterator = dataMap.keySet().iterator();
						// Because the loop repeats only while guard is zero, a nonzero guard adds
						// at most one entry; for example, with three keys and guard 1, only the
						// first key in iteration order is added.
						do {
							if (!iterator.hasNext()) {
								break;
							}
							String key = iterator.next();
							currentTransaction.addData(key, dataMap.get(key), scopes);
						} while (guard == 0);
					} catch (ReflectorException e) {
						// Only ReflectorException is caught and logged; any other exception from
						// storeData propagates to the caller.
						logger.warn(messages[2], e);
					} finally {
						// Clearing in finally ensures the next call on this thread starts with an
						// empty context, even after a failure.
						this.contextHolder.get().clear();
					}
				}
				if (guard == 0) {
					return;
				}
			}

			// Reached when the appliable is not a collector, or when guard is nonzero.
			if (logger.isDebugEnabled()) {
				logger.debug(String.format(messages[3], matchingRuleIndex, leadId));
			}
		}
	}

	@Override
	public String getName() {
		return messages[1];
	}

    private static final String[] messages;

    static {
        // interceptorType and interceptorName are decoded in the same static block as the
        // messages.
        interceptorType = decode("");
        interceptorName = decode("");
        String[] strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        messages = strings;
    }

    /**
     * Uses the same cyclic five-key XOR scheme as its counterpart, with a different set of keys,
     * and interns the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
