/*
 * Reports one outgoing exit call for each element of a collection or array that an intercepted
 * method carries. Each hook first skips background threads and calls that fail the
 * instrumentation-point filters. Configs without a custom gatherer are handled at method begin,
 * and configs with one at method end, where the return value exists. processExitCall needs an
 * active transaction with no exit call already open; it extracts the payload and hands each
 * gathered element to reportExitCall. reportExitCall opens an external call named by
 * buildDemarcatorName, runs the correlation step and closes the call in a finally block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.TrackedMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;

/**
 * Interceptor that gathers a collection or array payload from an intercepted call and reports an exit call for each
 * of its elements.
 */
public class ActivityProducerMultiExitInterceptor extends TrackedMethodInterceptor {
    /**
     * Created as the last step of the static initializer.
     */
    private static final Logger log;

    /**
     * Public constants filled by the first two passes of the static initializer, before any
     * message slot is written.
     */
    public static final String exitLabel;
    public static final String exitTypeLabel;

    /**
     * The class has no instance fields; all per-call data arrives through parameters.
     */
    public ActivityProducerMultiExitInterceptor() {
    }

    /**
     * Any Throwable is caught and logged so agent errors never propagate into the instrumented
     * method; the hook always returns null.
     */
    public Object onMethodBeginTracked(Object arg1, String arg2, String arg3, Object[] arg4, int arg5) {

        try {
            if (ClassNameResolver.isBackgroundThread()) {
                return null;
            }

            ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(arg5);
            if (!ClassNameResolver.matchesActivityFilters(activityConfig.getInstrumentationPointValidatorConfig(), arg1, arg2, arg3, arg4,
                    null, null)) {
                return null;
            }
            // Return value and error are passed as null because the method has not finished yet.
            if (!activityConfig.usesCustomGatherer()) {
                processExitCall(arg1, arg2, arg3, arg4, null, null, arg5, activityConfig);
            }
        } catch (Throwable t) {
            log.error(messages[6], t);
        }
        return null;
    }

    /**
     * arg1 is not read; processExitCall takes the return value (arg7) before the throwable (arg6),
     * the reverse of this hook's parameter order.
     */
    public void onMethodEndTracked(Object arg1, Object arg2, String arg3, String arg4, Object[] arg5, Throwable arg6,
            Object arg7, int arg8) {
        try {
            if (ClassNameResolver.isBackgroundThread()) {
                return;
            }
            ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(arg8);
            if (!ClassNameResolver.matchesActivityFilters(activityConfig.getInstrumentationPointValidatorConfig(), arg2, arg3, arg4, arg5,
                    null, null)) {
                return;
            }
            // Custom-gatherer configs are handled here because their payload may depend on the
            // return value.
            if (activityConfig.usesCustomGatherer()) {
                processExitCall(arg2, arg3, arg4, arg5, arg7, arg6, arg8, activityConfig);
            }
        } catch (Throwable t) {
            log.error(messages[5], t);
        }
    }

    public int getInterceptorId() {
        return FastInterceptorClassRegistryBoot.getActivityProducerMultiExitInterceptorId();
    }

    @Override
    public String getName() {
        return messages[1];
    }


    public String getDescription() {
        return messages[0];
    }

    /**
     * Begin needs the call arguments, and end needs the return value and throwable for gathering
     * and correlation.
     */
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    /**
     * Gathers the payload of the intercepted call and reports an exit call for each of its elements.
     */
    private boolean processExitCall(Object invokedObject, String className, String methodName, Object[] arg4,
            Object retValue, Throwable error, int activityId, ActivityConfig activityConfig) throws ClassNotFoundException,
            ReflectionException2 {

        // Returns true when the payload was a Collection or an array, and false when there is no
        // transaction, an exit call is already active, the payload is null or it is some other
        // type.
        boolean b = DynamicRulesManager_Factory.controlFlag != 0;

        TransactionContext2 ctx = AgentContext.getInstance().getCurrentTransactionContext();
        // An active exit call stops processing, so these reports never open inside another exit
        // call.
        if (null == ctx || null != AgentContext.getInstance().getActiveExitCall()) {
            return false;
        }
        // Gathering happens in two stages: pointerToPayloadCollection extracts the container, then
        // getGathererConfig is applied to each element. A list of three messages, for example,
        // gives up to three reportExitCall calls, one for each element whose gathered target is
        // non-null.
        Object target = InvocationDataGatherer.gatherObject(invokedObject, className, methodName, arg4, retValue, activityConfig
                .getPointerToPayloadCollection());
        if (null != target) {
            // Collections are tested before arrays, and the elements are walked in iteration
            // order.
            if (target instanceof Collection) {
                for (Object obj : (Collection<?>)target) {
                    Object exitCallTarget = InvocationDataGatherer.gatherObject(obj, className, methodName, arg4, retValue, activityConfig
                            .getGathererConfig());
                    if (null != exitCallTarget) {
                        reportExitCall(exitCallTarget, activityConfig, ctx, invokedObject, className, methodName, arg4, error, retValue,
                                activityId);
                    }
                    if (b)
                        break;
                }
                return true;
            } else {
                // Arrays are walked as Object[] with the same per-element gathering as the
                // collection branch.
                if (ReflectionUtil.isArrayClass(target.getClass())) {
                    if (log.isDebugEnabled()) {
                        log.debug(messages[7] + ReflectionUtils.getClassName(target));
                    }

                    for (Object obj : (Object[]) target) {
                        Object exitCallTarget = InvocationDataGatherer.gatherObject(obj, className, methodName, arg4, retValue, activityConfig
                                .getGathererConfig());
                        // process the exit call target extracted from the target
                        if (null != exitCallTarget) {
                            reportExitCall(exitCallTarget, activityConfig, ctx, invokedObject, className, methodName, arg4, error, retValue,
                                    activityId);
                        }
                        if (b)
                            break;
                    }
                    return true;
                } else {
                    // A single non-container payload reports nothing.
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Reports the exit call represented by the specified target.
     */
    private void reportExitCall(Object target, ActivityConfig activityConfig, TransactionContext2 ctx, Object invokedObject,
            String className, String methodName, Object[] arg5, Throwable error, Object retValue, int activityId)
            throws ClassNotFoundException, ReflectionException2 {
        boolean isDebugEnabled = log.isDebugEnabled();

        if (isDebugEnabled) {
            log.debug(messages[4] + target);
        }
        // The demarcator comes from a static AgentContext accessor, not from the transaction
        // context passed in.
        ITransactionDemarcator demarcator = AgentContext.getTransactionDemarcator();

        // The name is built once and used as both name arguments of beginExternalCall.
        String exitCallName = buildDemarcatorName(activityConfig, target, invokedObject, className, methodName, arg5, error, retValue);
        String completeCallID;

        if (isDebugEnabled) {
            log.debug(messages[2] + exitCallName);
        }

        // The call is opened before the try block, so the finally block only ends a call that was
        // actually begun.
        completeCallID = demarcator.beginExternalCall(exitCallName, exitCallName, false);
        try {
            // Unlike the instrumentation filter at begin, the correlation validator also sees the
            // error and return value; when it fails, only the debug line runs and the call still
            // closes.
            if (ClassNameResolver.matchesActivityFilters(activityConfig.getCorrelationPointValidatorConfig(), invokedObject, className,
                    methodName, arg5, error, retValue)) {
                // The id returned by beginExternalCall is handed over, which ties this element to
                // the exit call just opened.
                ClassNameResolver.invokeWithConfig(target, completeCallID, activityConfig, log);
                if (DynamicRulesManager_Factory.controlFlag == 0)
                    return;
            }
            if (isDebugEnabled) {
                log.debug(messages[3]);
            }
        } finally {
            // Runs on every path, including exceptions from the correlation step, so each
            // beginExternalCall is paired with one end.
            demarcator.endExternalCall(false, null);
        }
    }

    /**
     * Builds the exit call name from the configured data gatherers.
     */
    private String buildDemarcatorName(ActivityConfig activityConfig, Object target, Object invokedObject, String className,
            String methodName, Object[] arg5, Throwable error, Object retValue) {
        boolean b = DynamicRulesManager_Factory.controlFlag != 0;

        String exitCallName = null;
        // Rules are applied in array order, and each non-empty result is appended.
        MethodInvocationDataGathererConfig[] rules = activityConfig.getGathererConfigs();
        if (null != rules) {
            // The flag chooses whether the names come from the element target or from the
            // intercepted object itself.
            Object gatherTarget = activityConfig.isUsePayloadForExitCallNaming() ? target : invokedObject;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rules.length; i++) {
                String fromExitCallInfo = InvocationDataGatherer.getInvocationString(gatherTarget, className, methodName, arg5, retValue,
                        rules[i]);
                if (StringUtils.isNotEmpty(fromExitCallInfo)) {
                    // The separator is added only between pieces; when just one rule yields text,
                    // the name is exactly that text.
                    if (builder.length() > 0) {
                        builder.append("");
                    }
                    builder.append(fromExitCallInfo);
                }
                if (b)
                    break;
            }// next i
            exitCallName = builder.toString();
        }
        // Null rules, or rules that all yield nothing, fall back to message slot 8.
        if (StringUtils.isNullOrEmpty(exitCallName)) {
            exitCallName = messages[8];
        }
        return exitCallName;
    }

    private static final String[] messages;
    static {

        // Nine slots. Passes run in order: state 8 fills exitLabel, 9 fills exitTypeLabel, the
        // default case (j = -1) fills slot 0, and states 0 to 7 fill slots 1 to 8, after which
        // state 7 ends the loop.
        String[] messagess = new String[9];
        String exitLabelValue = null;
        String exitTypeLabelValue = null;

        String S = "";
        String[] T = messagess;
        int i = 0;
        int j = 8;

        while (true) {
            char[] cc = S.toCharArray();
            int len = cc.length;
            int i2;
            // Each character is XORed with a key chosen by its position modulo 5, using this
            // class's own five keys.
            for (int i1 = 0; len > i1; ++i1) {
                switch (i1 % 5) {
                case 0:
                    i2 = 114;
                    break;
                case 1:
                    i2 = 60;
                    break;
                case 2:
                    i2 = 100;
                    break;
                case 3:
                    i2 = 27;
                    break;
                default:
                    i2 = 56;
                    break;
                }
                cc[i1] = (char) (cc[i1] ^ i2);
            }
            S = new String(cc).intern();
            switch (j) {
            case 0:
                T[i] = S;
                S = "";
                T = messagess;
                i = 2;
                j = 1;
                continue;
            case 1:
                T[i] = S;
                S = "";
                T = messagess;
                i = 3;
                j = 2;
                continue;
            case 2:
                T[i] = S;
                S = "";
                T = messagess;
                i = 4;
                j = 3;
                continue;
            case 3:
                T[i] = S;
                S = "";
                T = messagess;
                i = 5;
                j = 4;
                continue;
            case 4:
                T[i] = S;
                S = "";
                T = messagess;
                i = 6;
                j = 5;
                continue;
            case 5:
                T[i] = S;
                S = "";
                T = messagess;
                i = 7;
                j = 6;
                continue;
            case 6:
                T[i] = S;
                S = "";
                T = messagess;
                i = 8;
                j = 7;
                continue;
            case 7:
                T[i] = S;
                break;
            case 8:
                exitLabelValue = S;
                S = "";
                j = 9;
                continue;
            case 9:
                exitTypeLabelValue = S;
                S = "";
                j = -1;
                continue;
            default:
                T[i] = S;
                S = "";
                T = messagess;
                i = 1;
                j = 0;
                continue;
            }
            // Reached only from state 7, after the last slot is written.
            break;
        }
        exitLabel = exitLabelValue;
        exitTypeLabel = exitTypeLabelValue;
        messages = messagess;
        // The logger name goes through the same position-keyed transformation before getLogger is
        // called.
        char[] ac = "".toCharArray();
        int k = ac.length;
        for (int i1 = 0; k > i1; ++i1) {
            int i2;
            switch (i1 % 5) {
            case 0:
                i2 = 114;
                break;
            case 1:
                i2 = 60;
                break;
            case 2:
                i2 = 100;
                break;
            case 3:
                i2 = 27;
                break;
            default:
                i2 = 56;
                break;
            }
            ac[i1] = (char) (ac[i1] ^ i2);
        }
        log = Logger.getLogger(new String(ac).intern());
    }
}
