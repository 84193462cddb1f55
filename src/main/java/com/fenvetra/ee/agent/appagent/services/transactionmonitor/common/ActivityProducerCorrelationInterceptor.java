/*
 * Handles the producer side of in-process correlation for custom activities by intercepting the
 * start and end of instrumented methods. Both callbacks look up the activity configuration for the
 * matching rule and pass it to process(). process() runs a chain of early-return checks:
 * background thread, activity filters, call phase, transaction presence, an already-tracked object
 * and the activity limit. It then starts an activity, obtains async and sync correlation timers,
 * and records a count of one on each timer that is the one held by the resulting TransactionInfo.
 * Request data is attached at the end.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityDefinition;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
  * Records async and sync transaction timer counts for custom activities.
  * <p/>
  * This is executed by the producer side of in-process correlation.
  */
public class ActivityProducerCorrelationInterceptor extends AbstractInterceptor {

    /**
     * Static and shared by all instances; getLogger() returns it and is protected, so a subclass
     * can supply its own logger instead.
     */
    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Both public constants are built once at class load through decode().
     */
    public static final String activityName = decode("");
    public static final String activityDescription = decode("");

    /**
     * On start of the activity, process it unless it is configured for method end
     */
    public Object onMethodBeginTracked(Object objectIntercepted, String className, String methodName,
                                       Object[] paramValues, int matchingRuleIndex) {
        // Catching Throwable means a failure in the config lookup or in processing is only logged
        // and never reaches the instrumented method's caller.
        try {
            ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(matchingRuleIndex);
            // At method begin there is no exception or return value yet, so both are passed as
            // null and isEnding is false.
            process(activityConfig, objectIntercepted, className, methodName, paramValues, null ,null, matchingRuleIndex, false);
        } catch (Throwable t) {
            getLogger().error(messages[0], t);
        }
        return null;
    }

    /**
     * End of the activity, process it if it is configured for method end
     *
     */
    public void onMethodEndTracked(Object state, Object objectInstance,
                                   String className, String methodName, Object[] paramValues,
                                   Throwable thrownException, Object returnValue,
                                   int matchingRuleIndex) {
        try {
            final ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(matchingRuleIndex);
            // At method end, the thrown exception and the return value are passed through, and
            // isEnding is true so end-phase configurations can act.
            process(activityConfig, objectInstance, className, methodName, paramValues, thrownException, returnValue, matchingRuleIndex, true);

        } catch (Throwable t) {
            getLogger().error(messages[13], t);
        }
    }

    protected void process(ActivityConfig activityConfig, Object objectInstance,
                           String className, String methodName, Object[] paramValues,
                           Throwable thrownException, Object returnValue,
                           int matchingRuleIndex, boolean isEnding) throws ReflectionException2, ClassNotFoundException {
        // The debug flag is read once here so that the many debug checks below cost only a boolean
        // test.
        final boolean isDebugEnabled = getLogger().isDebugEnabled();
        final Logger logger = getLogger();

        if (ClassNameResolver.isBackgroundThread()) {
            if (isDebugEnabled) {
                logger.debug(messages[11] + className + "" + methodName);
            }
            return;
        }

        final TransactionMonitor transactionMonitor = AgentContext.currentTransactionMonitor();

        // Read before any activity is started, so every later check sees the transaction state as
        // it was on entry.
        final boolean alreadyInTransaction = transactionMonitor.getTransactionContext().isInTransaction();

        // The last two filter arguments are always null, even at method end, so filters here never
        // see the exception or the return value.
        if (!ClassNameResolver.matchesActivityFilters(activityConfig.getInstrumentationPointValidatorConfig(), objectInstance,
                className, methodName, paramValues, null, null)) {
            if (isDebugEnabled) {
                logger.debug(messages[5] + className + "" + methodName);
            }
            return;
        }

        //Skip when the call phase (begin or end) does not match the configured one
        if ((activityConfig.usesCustomGatherer() && !isEnding) || (!activityConfig.usesCustomGatherer() && isEnding)) {
            return;
        }

        TransactionContext2 txnContext = transactionMonitor.getCurrentTransaction();
        // Processing continues if there is a current transaction or the thread is already in one;
        // the Exception is created only to log a stack trace at debug level.
        if (txnContext == null && !alreadyInTransaction) {
            if (isDebugEnabled) {
                Exception e = new Exception(messages[6]);
                logger.debug(messages[7], e);
            }
            return;
        }

        // If the intercepted object is already tracked by the monitor, no second activity is
        // produced for it.
        Object originalObject = ClassNameResolver.unwrapCustom(transactionMonitor.getTrackedObject(objectInstance, false));
        if (originalObject != null) {
            logger.debug(messages[2]);
            return;
        }
        ActivityDefinition activityDefinition = activityConfig.getCorrelationPointValidatorConfig();

        // When not already in a transaction, txnContext is non-null here because of the earlier
        // check; the limit trips only when the count is strictly greater, so with a maximum of 10
        // a count of 10 proceeds and 11 stops.
        if (!alreadyInTransaction && txnContext.getActivityCount() > transactionMonitor.getMaxActivityCount()) {
            if (isDebugEnabled) {
                logger.debug(messages[4] + transactionMonitor.getMaxActivityCount());
            }
            return;
        }
        //Activity Access
        if (activityConfig.hasAccessType()) {
            // If the thread is in a transaction but has no current one, access handling is skipped
            // and no activity is started.
            if (alreadyInTransaction && txnContext == null) {
                return;
            }

            ClassNameResolver.handleCustomActivity(activityDefinition, txnContext,
                    objectInstance, className, methodName, paramValues, thrownException, returnValue, activityConfig, logger);
            // After access handling, the flow goes on to start an activity only when the shared
            // guardFlag is set.
            if (!DynamicRulesManager_Factory.guardFlag)
            {
            	return;
            }
        }
        TransactionInfo txnInfo = ClassNameResolver.startActivity(activityDefinition, txnContext,
                activityConfig, objectInstance, className, methodName,
                paramValues, thrownException, returnValue, alreadyInTransaction, transactionMonitor,
                logger);

        // A null TransactionInfo means no activity was started, so no timers or request data
        // follow.
        if (txnInfo == null) {
            return;
        }
        // The same rule result decides whether a backend is resolved and is passed on when the
        // sync exit call is created.
        boolean normalBackendTxn=TransactionMonitorSupport.evaluateTransactionRule(txnContext);
        if(normalBackendTxn){
            TransactionMonitorSupport.resolveBackend(txnContext,  txnInfo);
        }
        //for async
        AsyncTransactionTimer asyncTimer = CorrelationFactory.loadOrCreateTransaction(txnContext,
                txnInfo, logger, transactionMonitor.getAsyncCorrelationConfig(),
                AgentContext.asyncTimerSource);
        //for sync
        SyncTransactionTimer timer = CorrelationFactory.loadOrCreateExitCall(normalBackendTxn,txnContext,  txnInfo, logger,
                AgentContext.getSyncTimerSource());

        // The count is recorded only when the returned timer is the very instance stored on
        // txnInfo (a reference comparison), not merely an equal one.
        if (asyncTimer != null && asyncTimer == txnInfo.getAsyncTimer()) {
            if (isDebugEnabled) {
                logger.debug(messages[8] + txnInfo + messages[3] +
                        className + "" + System.identityHashCode(objectInstance) + "");
            }
            //We record the count here.
            asyncTimer.recordCount(1);
        }

        // The same reference rule applies to the sync timer, so each of the two timers can be
        // counted independently on one call.
        if (timer != null && timer == txnInfo.getSyncTimer()) {
            if (isDebugEnabled) {
                logger.debug(messages[9] + txnInfo + messages[10] +
                        className + "" + System.identityHashCode(objectInstance) + "");
            }
            //We record the count here.
            timer.recordCount(1);
        }
        // Runs last, after both counts, and only for activities that produced a TransactionInfo.
        CorrelationFactory.attachRequestData(txnInfo);
    }

    protected Logger getLogger() {
        return logger;
    }


    public int getInterceptorId() {
        // The id comes from the boot-time registry rather than being held in a field here.
        return FastInterceptorClassRegistryBoot.getActivityProducerInProcessCorrelationInterceptorId();
    }

    @Override
    public String getName() {
        return messages[12];
    }

    public String getDescription() {
        return messages[1];
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public int getPriority() {
        // A fixed priority value reported to the instrumentation engine.
        return 5000;
    }

    
    /**
     * Indexes 0 to 13 are used by the log calls, getName() and getDescription().
     */
    private static final String[] messages;
    static {
        String[] strings = new String[14];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        strings[12] = decode("");
        strings[13] = decode("");
        messages = strings;
    }

    /**
     * Each character is XORed with one of five fixed keys, chosen by its index modulo 5, and the
     * result is interned so equal strings share one instance; applying it twice gives back the
     * input.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
