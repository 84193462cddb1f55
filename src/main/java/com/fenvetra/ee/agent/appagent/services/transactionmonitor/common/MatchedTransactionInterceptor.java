/*
 * Decides, when an instrumented method begins, whether the call continues a transaction that
 * started elsewhere, using a correlation key built from the configured naming rules. Background
 * threads and calls that fail the configured filters are skipped. The custom activity result is
 * either a string correlation position or an `ActivityRecord`. With a known transaction id and a
 * failed check, the interceptor records the incoming correlation or snapshot call, then runs the
 * base begin tracking through `trackAndFlag`. Otherwise it ends the transaction with a logged
 * message. At end it clears the matching flag, reports slow transactions, then delegates to the
 * base class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

public class MatchedTransactionInterceptor extends AbstractPojoInterceptor {
    public static final String typeText;
    public static final String displayText;

    /**
     * A unique object returned when the activity holder wraps a null activity, which keeps that
     * case apart from the plain null return.
     */
    private static final Object skipMarker;

    /**
     * Fetched at construction, so the transaction monitor must already be available when an
     * instance is created.
     */
    private final CorrelationLookupService lookupCache = AgentContext.getTransactionMonitor().getCorrelationLookupService();
    private static final String[] STRINGS;

    static {
        typeText = decode("");
        displayText = decode("");
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("") };
        skipMarker = new Object();
    }

    /**
     * Decodes an XOR-encoded string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry.getMatchedTransactionInterceptorId();
    }

    @Override
    public String getName() {
        return STRINGS[8];
    }

    @Override
    public String getDescription() {
        return STRINGS[7];
    }

    @Override
    public Object onMethodBeginTracked(Object invokedOn, String methodName, String methodDesc,
                                          Object[] methodArgs, int configId) {
        // When the control flag is non-zero, calls whose check matched fall through to
        // `endTransaction` instead of returning null.
        boolean logFurther = DynamicRulesManager_Factory.controlFlag != 0;
        if (ClassNameResolver.isBackgroundThread())
            return null;

        boolean isDebugEnabled = log.isDebugEnabled();

        ActivityConfig config = ClassNameResolver.findCustomActivityConfigFor(configId);

        // check if configured filters match or not
        if (!ClassNameResolver.matchesActivityFilters(config.getInstrumentationPointValidatorConfig(),
                invokedOn, methodName, methodDesc, methodArgs, null, null)) {
            if (isDebugEnabled)
                log.debug(STRINGS[3]);
            return null;
        }

        Object result = ClassNameResolver.invokeCustomActivity(
                config, invokedOn, methodName, methodDesc, methodArgs, null, null, log);

        if (result instanceof ActivityHolder) {
            result = ((ActivityHolder) result).getActivity();
            // The matching flag is set before the null check, so the skip path also leaves it set;
            // `onMethodEndTracked` clears it for calls with a receiver.
            AgentContext.getTransactionMonitor().getTransactionContext().setMatching(true);
            if (result == null) {
                return skipMarker;
            }
        }

        if (log.isTraceEnabled())
            log.trace(STRINGS[4] + result);

        if (null != result) {
            // The key is derived from the call and the config's naming rules, and it is the only
            // input to the correlation lookup.
            String key = ClassNameResolver.resolveNamingRules(invokedOn, methodName, methodDesc, methodArgs, config.getRules());
            if (isDebugEnabled)
                log.debug(STRINGS[5] + key);

            // A null id skips both branches and goes straight to `endTransaction`.
            Long txId = this.lookupCache.lookupCorrelation(key);
            TransactionMonitor agent = AgentContext.getTransactionMonitor();
            if (null != txId) {
                // The cast below requires that this class name identifies `String`.
                if (ReflectionUtils.getClassName(result).equals(STRINGS[2])) {
                    String correlationposition = (String) result;
                    if (!ClassNameResolver.matchesStringAndLog(correlationposition, log)) {
                        agent.setIncomingCorrelation(ClassNameResolver.withIdParam(
                                txId, correlationposition));
                        return trackAndFlag(invokedOn, methodName, methodDesc, methodArgs, configId, isDebugEnabled, config);
                    } else if (!logFurther)
                        return null;

                }
                // The `ActivityRecord` branch appends the snapshot call to the correlated
                // transaction and records the activity before tracking starts.
                ActivityRecord activity = (ActivityRecord) result;
                if (!ClassNameResolver.matchesTargetAndLog(activity, log)) {
                    ClassNameResolver.appendSnapshotCall(txId, activity, AgentContext.getCorrelationHelper());
                    agent.setActivityRecord(activity);
                    return trackAndFlag(invokedOn, methodName, methodDesc, methodArgs, configId, isDebugEnabled, config);
                } else if (!logFurther)
                    return null;
            }

            // Reached when no transaction id was found, or when a check matched while `logFurther`
            // is set.
            ClassNameResolver.endTransaction(STRINGS[1] + key
                    + STRINGS[6], log);
        }

        return null;
    }

    private Byte trackAndFlag(Object invokedOn, String methodName, String methodDesc, Object[] methodArgs, int configId, boolean isDebugEnabled, ActivityConfig config) {
        // `shouldTrack` is evaluated before the base begin handling runs, so it sees the monitor
        // state as it was before this call was tracked.
        boolean track = ExitHandler.shouldTrack(true, config, config.getParent(), AgentContext.getTransactionMonitor());
        Byte flag = (Byte) super.onMethodBeginTracked(invokedOn, methodName, methodDesc, methodArgs, configId);
        if (isDebugEnabled) {
            TransactionContext2 ctx = AgentContext.getTransactionMonitor().getCurrentTransaction();
            if (ctx != null && ctx.isTraced()) {
                log.debug(STRINGS[9] + ctx);
            }
        }
        if (track) {
            // A null base flag counts as 0, so bit 0 is set in either case: null becomes 1, and 2
            // becomes 3.
            byte save = flag == null ? (byte) 0 : flag;
            save |= 1;
            flag = boxFlags(save);
        }
        return flag;
    }

    @Override
    public void onMethodEndTracked(Object invokedOn, Object state, String methodName, String methodDesc, Object[] methodArgs,
                                   Throwable rootCause, Object ret, int configId) {

        AgentRuntime agent = AgentContext.getRuntime();
        if (log.isDebugEnabled()) {
            TransactionContext2 ctx = agent.getCurrentTransaction();
            if (ctx != null && ctx.isTraced()) {
                log.debug(STRINGS[10] + ctx);
            }
        }

        if (invokedOn != null) {
            // Calls without a receiver leave the matching flag as it is.
            AgentContext.getTransactionMonitor().getTransactionContext().setMatching(false);
        }

        TransactionInfo transaction = (TransactionInfo) agent.getTransactionContext().getTransactionInfo();
        // The runtime's correlation state must be a `TransactionTimeReporter`, or this cast fails
        // before the base end handling runs.
        CorrelationFactory.logSlowTransaction(log, transaction, agent.getCurrentTransaction(), (com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionTimeReporter) agent.getCorrelationState());
        super.onMethodEndTracked(invokedOn, state, methodName, methodDesc, methodArgs, rootCause, ret, configId);
    }

    @Override
    public String getLoggerName() {
        return STRINGS[0];
    }

    @Override
    public int getPriority() {
        // This is the highest of the three priorities in these interceptors, compared with 9701
        // for `ContinuingTransactionInterceptor`.
        return 10000;
    }
}
