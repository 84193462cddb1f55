/*
 * Links work picked up by a processing loop back to an earlier exit call, by publishing a
 * correlation id or an ActivityRecord on the AgentContext for the current thread. Both hooks first
 * drop background threads and calls that fail the instrumentation-point filters. At method begin,
 * a transaction that is still active makes the hook drive the nested interceptor's end handling at
 * once. At method end, with no transaction present, a correlation value is read through the custom
 * activity and the exit-call name is looked up in the correlation service; a hit is published and
 * the nested interceptor's begin handling runs. The static initializer fills the message table and
 * the logger before any hook can run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.TrackedMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ActivityProcessingLoopInterceptor extends TrackedMethodInterceptor {

    /**
     * Created as the last step of the static initializer; each hook reads isDebugEnabled once and
     * reuses that flag for all of its debug lines.
     */
    private static final Logger log;

    /**
     * One instance serves every call on this interceptor; this class only decides when to call its
     * begin or end handling.
     */
    private final AsyncExitPointInterceptor nestedInterceptor;
    /**
     * Fetched once from the AgentContext singleton, so the agent context must exist before this
     * interceptor is built.
     */
    private final CorrelationLookupService idStore;

    public ActivityProcessingLoopInterceptor() {
        nestedInterceptor = new AsyncExitPointInterceptor();
        idStore = AgentContext.getInstance().getCorrelationLookupService();
    }

    /**
     * Arguments arrive as invoked object, class name, method name, call arguments and the int id
     * that selects the activity config; the hook always returns null.
     */
    public Object onMethodBeginTracked(Object arg1, String arg2, String arg3, Object[] arg4, int arg5) {
        if (ClassNameResolver.isBackgroundThread()) {
            return null;
        }

        ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(arg5);
        final boolean isDebugEnabled = log.isDebugEnabled();
        // The throwable and return value passed to the filter are null because neither exists yet
        // when the method begins.
        if (!ClassNameResolver.matchesActivityFilters(activityConfig.getInstrumentationPointValidatorConfig(), arg1, arg2, arg3, arg4,
                null, null)) {
            if (isDebugEnabled) {
                log.debug(messages[1]);
            }
            return null;
        }
        TransactionContext2 ctx = AgentContext.getInstance().getCurrentTransactionContext();
        // A context that is present but inactive is ignored; only an active one makes the nested
        // interceptor's end handling run here with null error and return value.
        if (null != ctx && ctx.isActive()) {
            if (isDebugEnabled) {
                log.debug(messages[2] + ctx);
            }
            nestedInterceptor.onMethodEndTracked(Byte.valueOf((byte) 3), arg1, arg2, arg3, arg4, null, null, arg5);
        }
        return null;
    }

    /**
     * When no transaction context is active, looks up the correlation of the gathered activity and hands the call on
     * to the nested interceptor.
     */
    public void onMethodEndTracked(Object arg1, Object arg2, String arg3, String arg4, Object[] arg5, Throwable arg6,
            Object arg7, int arg8) {
        boolean b = DynamicRulesManager_Factory.controlFlag != 0;

        if (ClassNameResolver.isBackgroundThread()) {
            return;
        }

        // arg1 is not read; arg2 through arg5 play the roles that arg1 through arg4 have at method
        // begin, and arg8 selects the config.
        ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(arg8);
        final boolean isDebugEnabled = log.isDebugEnabled();
        if (!ClassNameResolver.matchesActivityFilters(activityConfig.getInstrumentationPointValidatorConfig(), arg2, arg3, arg4, arg5,
                null, null)) {
            if (isDebugEnabled) {
                log.debug(messages[9]);
            }
            return;
        }
        TransactionContext2 ctx = AgentContext.getInstance().getCurrentTransactionContext();

        if (null == ctx) {
            // invokeCustomActivity also receives the throwable and return value, so the
            // correlation can come from the method's result; the code then expects either a String
            // or an ActivityRecord.
            Object linkingCorrelationId = ClassNameResolver.unwrapCustom(ClassNameResolver.invokeCustomActivity(activityConfig, arg2, arg3, arg4, arg5,
                    arg6, arg7, log));
            if (isDebugEnabled) {
                log.debug(messages[7] + linkingCorrelationId);
            }
            // A null value, or one that isIgnoredResult matches, ends processing without any
            // lookup.
            if (null != linkingCorrelationId && !isIgnoredResult(linkingCorrelationId)) {
                // The name built by the naming rules is the key passed to lookupCorrelation; when
                // no id is known for it, control reaches the final debug message instead.
                String exitCallName = ClassNameResolver.resolveNamingRules(arg2, arg3, arg4, arg5, activityConfig.getRules());
                if (isDebugEnabled) {
                    log.debug(messages[8] + exitCallName);
                }
                Long activity=idStore.lookupCorrelation(exitCallName);
                if (null != activity) {

                    // A class-name match against a message-table entry selects the string path,
                    // where withIdParam combines the looked-up id with the string and the result
                    // becomes the thread's correlation id.
                    if (ReflectionUtils.getClassName(linkingCorrelationId).equals(messages[6])) {
                        String idWParam = ClassNameResolver.withIdParam(activity, (String) linkingCorrelationId);
                        AgentContext.getInstance().setCorrelationId(idWParam);
                        if (isDebugEnabled) {
                            log.debug(messages[10] + idWParam);
                        }
                        nestedInterceptor.onMethodBeginTracked(arg2, arg3, arg4, arg5, arg8);
                        if (!b)
                            return;
                    }
                    ActivityRecord id = (ActivityRecord)linkingCorrelationId;

                    // The current call stack frame is recorded against the looked-up id before the
                    // record is set on the context.
                    ClassNameResolver.appendSnapshotCall(activity, id, AgentContext.getCallStackFrame());

                    AgentContext.getInstance().setActivityRecord(id);
                    if (isDebugEnabled) {
                        log.debug(messages[3] + id);
                    }
                    nestedInterceptor.onMethodBeginTracked(arg2, arg3, arg4, arg5, arg8);
                    if (!b)
                        return;
                }

                if (isDebugEnabled) {
                    log.debug(messages[4] + exitCallName + messages[5]);
                }
            }
        }
    }

    /**
     * Strings are checked by matchesStringAndLog; every other value is treated as an
     * ActivityRecord and checked by matchesTargetAndLog.
     */
    private boolean isIgnoredResult(Object id) {
        if (id instanceof String) {
            return ClassNameResolver.matchesStringAndLog((String) id, log);
        }

        ActivityRecord iActiv = (ActivityRecord) id;
        return ClassNameResolver.matchesTargetAndLog(iActiv, log);
    }

    public int getInterceptorId() {
        return FastInterceptorClassRegistryBoot.getActivityProcessingLoopInterceptorId();
    }

    /**
     * All three flags are true because the begin hook needs the call arguments and the end hook
     * needs the return value for invokeCustomActivity.
     */
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }


    /**
     * Set from the first two passes of the loop in the static initializer, before any message slot
     * is written.
     */
    private static final String label;
    private static final String altLabel;
    private static final String[] messages;
    static {

        // Twelve slots hold the log prefixes and the name and description strings.
        String[] messagess = new String[12];
        String labelValue = null;
        String altLabelValue = null;

        String S = "";
        String[] T = messagess;
        // i is the slot to write and j the state. Passes run in order: state 11 fills label, 12
        // fills altLabel, the default case (j = -1) fills slot 0, and states 0 to 10 fill slots 1
        // to 11, so fourteen passes occur in all.
        int i = 0;
        int j = 11;

        while (true) {
            char[] cc = S.toCharArray();
            int len = cc.length;
            int i2;
            // Each character is XORed with a key chosen by its position modulo 5, so the key cycle
            // repeats; position 7, for example, gives 7 % 5 = 2 and uses the case 2 key.
            for (int i1 = 0; len > i1; ++i1) {
                switch (i1 % 5) {
                case 0:
                    i2 = 20;
                    break;
                case 1:
                    i2 = 58;
                    break;
                case 2:
                    i2 = 40;
                    break;
                case 3:
                    i2 = 30;
                    break;
                default:
                    i2 = 57;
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
                S = "";
                T = messagess;
                i = 9;
                j = 8;
                continue;
            case 8:
                T[i] = S;
                S = "";
                T = messagess;
                i = 10;
                j = 9;
                continue;
            case 9:
                T[i] = S;
                S = "";
                T = messagess;
                i = 11;
                j = 10;
                continue;
            case 10:
                T[i] = S;
                break;
            case 11:
                labelValue = S;
                S = "";
                j = 12;
                continue;
            case 12:
                altLabelValue = S;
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
            // Reached only from state 10, after slot 11 is written; every other state continues
            // with the next pass.
            break;
        }
        label = labelValue;
        altLabel = altLabelValue;
        messages = messagess;
        // The logger name goes through the same position-keyed transformation before getLogger is
        // called.
        char[] ac = "".toCharArray();
        int k = ac.length;
        for (int i1 = 0; k > i1; ++i1) {
            int i2;
            switch (i1 % 5) {
            case 0:
                i2 = 20;
                break;
            case 1:
                i2 = 58;
                break;
            case 2:
                i2 = 40;
                break;
            case 3:
                i2 = 30;
                break;
            default:
                i2 = 57;
                break;
            }
            ac[i1] = (char) (ac[i1] ^ i2);
        }
        log = Logger.getLogger(new String(ac).intern());
    }

    /**
     * The name is read from slot 0, the first slot written after the two labels.
     */
    @Override
    public String getName() {
        return messages[0];
    }


    /**
     * The description is read from slot 11, the last slot the loop fills.
     */
    public String getDescription() {
        return messages[11];
    }
}
