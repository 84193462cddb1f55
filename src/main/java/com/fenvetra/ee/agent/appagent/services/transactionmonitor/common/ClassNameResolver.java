/*
 * Static helpers that interceptors call for custom activities. Most paths first use
 * InvocationDataGatherer to gather a carrier object from the intercepted call's target, arguments
 * or return value, then check the definition's primary and secondary conditions. After that they
 * either read a correlation value out of the carrier (a field or an accessor method) or write a
 * correlation header into it by reflection, recording a snapshot exit call on the current
 * TransactionContext2. Ending and restoring a transaction goes through the AgentContext singleton.
 * Many methods read the static DynamicRulesManager_Factory.alternateFlow flag, which changes
 * whether they return early or keep going, and stops their loops after the first pass.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionEntryPointConfig;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.reflect.ClassDescriber;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All members are static and no instances are made; the only shared state is the logger, a
 * per-thread cache and the string table, all set in the static initializer.
 */
public class ClassNameResolver {
    private static final Logger logger;
    /**
     * Per-thread answer cached by isBackgroundThread; it stays null for a thread until that thread
     * first asks.
     */
    private static final ThreadLocal<Boolean> threadFlag;
    /**
     * Lookup table addressed by fixed indexes throughout the class; the static block fills it with
     * 59 entries, so every index used here must lie in 0 to 58.
     */
    private static final String[] strings;

    /**
     * Returns true and ends the transaction through endTransaction when the identifier contains
     * the table constant; otherwise it clears AgentContext's ended mark so an earlier end does not
     * carry over. A null identifier throws NullPointerException from contains.
     */
    public static boolean matchesStringAndLog(String identifier, Logger log) {
        if (identifier.contains(strings[43])) {
            endTransaction(strings[42], log);
            return true;
        }
        AgentContext.getInstance().clearTransactionEnded();
        return false;
    }

    public static boolean matchesTargetAndLog(ActivityRecord activityRecord, Logger logger) {
        // Identity comparison with the shared TransactionInfo.EMPTY sentinel that createActivity
        // hands out; a record that merely equals EMPTY counts as a live one and clears the ended
        // mark.
        if (TransactionInfo.EMPTY == activityRecord) {
            endTransaction(strings[36], logger);
            return true;
        }
        AgentContext.getInstance().clearTransactionEnded();
        return false;
    }

    /**
     * With a stored entry point config, the transaction is restored to that entry point's type and
     * name, and it is marked ended only when alternateFlow is set. With no config it is marked
     * ended outright. The message is logged at debug level only.
     */
    public static void endTransaction(String message, Logger logger) {
        TransactionEntryPointConfig entryPointConfig = AgentContext.getInstance().getEntryPointConfig();
        if (null != entryPointConfig) {
            AgentContext.getInstance().restoreEntryPoint(entryPointConfig.getEntryPointType(), entryPointConfig.getEntryPointName());
            if (DynamicRulesManager_Factory.alternateFlow) {
                AgentContext.getInstance().markTransactionEnded();
            }
        } else {
            AgentContext.getInstance().markTransactionEnded();
        }
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
    }

    /**
     * Reads a correlation value out of the gathered carrier as ActivityConfig directs. It returns
     * null when nothing is gathered, when the filters fail or when the access type matches neither
     * constant. Any exception is logged at error level and also turned into null, so callers
     * cannot tell a failure from a missing value.
     */
    public static Object invokeCustomActivity(ActivityConfig activityConfig, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue, Logger log) {
        try {
            // Read once so the trace lines below cost nothing when tracing is off.
            boolean isTraceEnabled = log.isTraceEnabled();
            Object gathered = InvocationDataGatherer.gatherObject(target, className, methodName, args, returnValue, activityConfig.getGathererConfig());
            if (isTraceEnabled) {
                log.trace(strings[19] + gathered);
                if (gathered != null) {
                    log.trace(strings[22] + ReflectionUtil.describeClass(gathered.getClass()));
                }
            }
            if (null == gathered) {
                return null;
            }
            // With no access type, no reflection and no filter check happen: AgentContext maps the
            // carrier itself to an ActivityRecord, using the config's active flag.
            if (!activityConfig.hasAccessType()) {
                ActivityRecord activityRecord = AgentContext.getInstance().getActivityRecord(gathered, activityConfig.isActive());
                if (isTraceEnabled) {
                    log.trace(strings[27] + activityRecord);
                }
                return activityRecord;
            }
            // This trace call is not under the isTraceEnabled guard and relies on the logger's own
            // level check.
            log.trace(strings[23]);
            // The primary and secondary conditions are checked only once an access type is set,
            // and before the value is read.
            if (!ClassNameResolver.matchesActivityFilters(activityConfig.getCorrelationPointValidatorConfig(), target, className, methodName, args, thrown, returnValue)) {
                if (isTraceEnabled) {
                    log.trace(strings[28]);
                }
                return null;
            }
            // Stays null when the access type matches neither table constant, so an unrecognized
            // type gives null rather than an error.
            Object result = null;
            if (StringUtils.isSame(strings[25], activityConfig.getAccessType())) {
                result = ReflectionUtils.getFieldValue(gathered, activityConfig.getFieldName());
            } else if (StringUtils.isSame(strings[26], activityConfig.getAccessType())) {
                Class[] parameterClasses = activityConfig.getParamClasses();
                String accessMethod = activityConfig.getAccessMethod();
                // A null parameter list means the accessor is called with no arguments; the
                // ClassDescriber gathers details from the reflective call, and these are logged at
                // debug level only when it is not empty.
                if (parameterClasses == null) {
                    ClassDescriber describer = new ClassDescriber();
                    result = ReflectionUtils.invokeMethod(gathered, accessMethod, describer);
                    if (log.isDebugEnabled()) {
                        if (!describer.isEmpty()) {
                            log.debug(strings[24] + describer + "");
                        }
                        log.debug(strings[20] + result + "");
                    }
                } else {
                    // With a parameter list, the one argument passed is the config's header key,
                    // or the default table name when that key is empty.
                    Object nameArg = ClassNameResolver.resolveNameArg(activityConfig);
                    result = ReflectionUtils.invokeMethod(gathered, accessMethod, parameterClasses, new Object[]{nameArg});
                }
            }
            return result;
        }
        catch (Exception exception) {
            log.error(strings[21], exception);
            return null;
        }
    }

    /**
     * Undoes the ActivityHolder wrapping that startActivity applies when wrapInHolder is true; any
     * other object, null included, comes back unchanged because instanceof is false for null.
     */
    public static Object unwrapCustom(Object object) {
        if (object instanceof ActivityHolder) {
            return ((ActivityHolder)object).getActivity();
        }
        return object;
    }

    /**
     * Same read path as invokeCustomActivity, but each config value arrives as a separate
     * parameter instead of coming from an ActivityConfig. A null paramClasses calls the accessor
     * through invokeNoArgMethod; otherwise its one argument comes from headerKey through
     * resolveArg. Errors are likewise logged and turned into null.
     */
    public static Object invokeGathererConfig(MethodInvocationDataGathererConfig gathererConfig, boolean hasAccessType, boolean active, ActivityDefinition activityDefinition, String accessType, String fieldName, Class[] paramClasses, String accessMethod, String headerKey, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue, Logger log) {
        try {
            boolean isTraceEnabled = log.isTraceEnabled();
            Object gathered = InvocationDataGatherer.gatherObject(target, className, methodName, args, returnValue, gathererConfig);
            // The two messages below are written at debug level although this guard checks the
            // trace level.
            if (isTraceEnabled) {
                log.debug(strings[50] + gathered);
                if (gathered != null) {
                    log.debug(strings[45] + ReflectionUtil.describeClass(gathered.getClass()));
                }
            }
            if (null == gathered) {
                return null;
            }
            // Without an access type the conditions below are never evaluated, so the record is
            // returned whatever they say.
            if (!hasAccessType) {
                ActivityRecord activityRecord = AgentContext.getInstance().getActivityRecord(gathered, active);
                if (isTraceEnabled) {
                    log.trace(strings[46] + activityRecord);
                }
                return activityRecord;
            }
            log.trace(strings[44]);
            if (!ClassNameResolver.matchesActivityFilters(activityDefinition, target, className, methodName, args, thrown, returnValue)) {
                if (isTraceEnabled) {
                    log.trace(strings[49]);
                }
                return null;
            }
            Object result = null;
            if (StringUtils.isSame(strings[48], accessType)) {
                result = ReflectionUtils.getFieldValue(gathered, fieldName);
            } else if (StringUtils.isSame(strings[51], accessType)) {
                Class[] classes = paramClasses;
                if (classes == null) {
                    result = ReflectionUtils.invokeNoArgMethod(gathered, accessMethod);
                } else {
                    Object arg = ClassNameResolver.resolveArg(headerKey);
                    result = ReflectionUtils.invokeMethod(gathered, accessMethod, classes, new Object[]{arg});
                }
            }
            return result;
        }
        catch (Exception exception) {
            log.error(strings[47], exception);
            return null;
        }
    }

    /**
     * Records a (name, id) pair on the record's caller chain. An empty chain is replaced by a new
     * one-element list. Otherwise a pending last entry takes the id as its value, and a new entry
     * is appended only when the last one is not pending. Example: chain [A pending] with id 7
     * gives A the value "7" and the chain stays at length 1.
     */
    public static void appendSnapshotCall(Long id, ActivityRecord activityRecord, String name) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        List<CallerChainEntry> chain = activityRecord.getCallerChain();
        if (chain.isEmpty()) {
            // A new list is installed on the record instead of adding to the empty list the getter
            // returned.
            List<CallerChainEntry> newChain = new ArrayList<>();
            newChain.add(new CallerChainEntry(name, String.valueOf(id)));
            activityRecord.setCallerChain(newChain);
            if (!alternateFlow) return;
        }
        // In the normal path the chain is non-empty here, so size() - 1 is a valid index.
        CallerChainEntry lastEntry = chain.get(chain.size() - 1);
        if (lastEntry.isPending()) {
            lastEntry.setValue(String.valueOf(id));
            if (!alternateFlow) return;
        }
        chain.add(new CallerChainEntry(name, String.valueOf(id)));
    }

    /**
     * Parses the header into a key/value map with CorrelationHeaderBuilder, sets or overwrites the
     * id key with the id's decimal text and serializes the map again through mapToString. A null
     * Long becomes the text "null" through String.valueOf(Object).
     */
    public static String withIdParam(Long id, String header) {
        Map<String, String> map = new CorrelationHeaderBuilder(header).toMap();
        map.put(strings[29], String.valueOf(id));
        return ClassNameResolver.mapToString(map);
    }

    /**
     * Joins the entries in the map's own iteration order, so the output order depends on the Map
     * implementation passed in. Under alternateFlow only the first key is visited.
     */
    public static String mapToString(Map<String, String> map) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : map.keySet()) {
            String value = map.get(key);
            // The separator goes in before each entry once the builder holds any text, even when
            // that entry's value is empty; such an entry then adds only the separator and drops
            // its key.
            if (stringBuilder.length() != 0) {
                stringBuilder.append("");
            }
            if (!StringUtils.isNullOrEmpty(value)) {
                stringBuilder.append(key).append("").append(value);
            }
            if (alternateFlow) break;
        }
        return stringBuilder.toString();
    }

    /**
     * A null definition or a null condition counts as a pass. Both conditions that are present
     * must match, and the secondary one is evaluated only after the primary has passed.
     */
    public static boolean matchesActivityFilters(ActivityDefinition activityDefinition, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue) {
        if (activityDefinition != null) {
            if (activityDefinition.getPrimaryCondition() != null && !InvocationDataGatherer.matchesActivities(activityDefinition.getPrimaryCondition(), target, className, methodName, args, thrown, returnValue)) {
                return false;
            }
            if (activityDefinition.getSecondaryCondition() != null && !InvocationDataGatherer.matchesActivities(activityDefinition.getSecondaryCondition(), target, className, methodName, args, thrown, returnValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first entry whose match type is one of the four known kinds decides the result, and
     * later entries are never looked at. Entries of any other type are skipped. An empty array
     * gives false. An exception, including the NullPointerException from a null array, is logged
     * and also gives false.
     */
    public static boolean matchesPojoRules(ActivityEntry[] entries, Object object) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        try {
            int i = 0;
            while (i < entries.length) {
                if (POJOMatchType.IMPLEMENTS_INTERFACE.equals(entries[i].getMatchType())) {
                    return ReflectionUtils.implementsInterface(object.getClass(), entries[i].getClassName());
                }
                if (POJOMatchType.MATCHES_CLASS.equals(entries[i].getMatchType())) {
                    return ReflectionUtils.matchesClass(entries[i].getClassName(), object);
                }
                if (POJOMatchType.INHERITS_FROM_CLASS.equals(entries[i].getMatchType())) {
                    return ReflectionUtils.inheritsFrom(object.getClass(), entries[i].getClassName());
                }
                if (POJOMatchType.HAS_CLASS_ANNOTATION.equals(entries[i].getMatchType())) {
                    return ReflectionUtils.hasClassAnnotation(object.getClass(), entries[i].getClassName());
                }
                i++;
                // Under alternateFlow only the first entry is ever examined.
                if (alternateFlow) break;
            }
        }
        catch (Exception exception) {
            logger.error(strings[18], exception);
        }
        return false;
    }

    /**
     * Entry side of a custom activity. It gathers the carrier, checks the filters and builds a
     * TransactionInfo from the context through createActivity. It then records a snapshot exit
     * call carrying that info's correlation id and registers the info with the TransactionMonitor
     * keyed by the carrier, so a later lookup on the same object finds it. Returns null when
     * nothing is gathered or the filters fail.
     */
    public static TransactionInfo startActivity(ActivityDefinition activityDefinition, TransactionContext2 context, ActivityConfig activityConfig, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue, boolean wrapInHolder, TransactionMonitor transactionMonitor, Logger logger) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        boolean debugEnabled = logger.isDebugEnabled();
        Object gathered = InvocationDataGatherer.gatherObject(target, className, methodName, args, returnValue, activityConfig.getGathererConfig());
        if (debugEnabled) {
            logger.debug(strings[5] + gathered);
        }
        if (null != gathered) {
            if (ClassNameResolver.matchesActivityFilters(activityDefinition, target, className, methodName, args, thrown, returnValue)) {
                TransactionInfo transactionInfo;
                if (context != null) {
                    transactionInfo = ClassNameResolver.createActivity(context);
                    // The config's do-not-resolve flag is copied onto the info as its reported
                    // flag.
                    transactionInfo.setReported(activityConfig.isDoNotResolve());
                    ClassNameResolver.addSnapshotExitCall(activityConfig, context, transactionInfo.getCorrelationId(), logger);
                } else {
                    // Without a context only the holder path is allowed: wrapInHolder false throws
                    // IllegalStateException, and wrapInHolder true registers a holder around a
                    // null info.
                    if (!wrapInHolder) {
                        throw new IllegalStateException(strings[4]);
                    }
                    transactionInfo = null;
                    if (alternateFlow) {
                        transactionInfo = ClassNameResolver.createActivity(context);
                        transactionInfo.setReported(activityConfig.isDoNotResolve());
                        ClassNameResolver.addSnapshotExitCall(activityConfig, context, transactionInfo.getCorrelationId(), logger);
                    }
                }
                if (debugEnabled) {
                    logger.debug(strings[6] + transactionInfo);
                }
                // Holder-wrapped registrations are the ones unwrapCustom later unwraps; in the
                // normal path the bare info is not registered as well.
                if (wrapInHolder) {
                    transactionMonitor.registerActivity(gathered, new ActivityHolder(transactionInfo));
                    if (!alternateFlow) return transactionInfo;
                }
                transactionMonitor.registerActivity(gathered, transactionInfo);
                return transactionInfo;
            }
            if (debugEnabled) {
                logger.debug(strings[7]);
            }
        }
        return null;
    }

    /**
     * Exit side: builds a correlation header for the given call node and writes it into the
     * gathered carrier through invokeWithConfig. Reflection exceptions from that write propagate
     * to the caller, unlike the read methods, which swallow them.
     */
    public static void handleExitCallWithContext(ActivityDefinition activityDefinition, TransactionContext2 context, CallNode callNode, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue, ActivityConfig activityConfig, Logger logger) throws ReflectionException2, ClassNotFoundException {
        boolean debugEnabled = logger.isDebugEnabled();
        Object gathered = InvocationDataGatherer.gatherObject(target, className, methodName, args, returnValue, activityConfig.getGathererConfig());
        if (debugEnabled) {
            logger.debug(strings[10] + gathered);
        }
        if (null != gathered) {
            if (ClassNameResolver.matchesActivityFilters(activityDefinition, target, className, methodName, args, thrown, returnValue)) {
                // A missing context, disabled correlation or a nameless call node gives the empty
                // correlation header instead of failing.
                String header = ClassNameResolver.resolveExitCallName(context, callNode);
                ClassNameResolver.invokeWithConfig(gathered, header, activityConfig, logger);
                // In the normal path the debug message below is reached only when the filters
                // fail.
                if (!DynamicRulesManager_Factory.alternateFlow) return;
            }
            if (debugEnabled) {
                logger.debug(strings[11]);
            }
        }
    }

    /**
     * Works like handleExitCallWithContext, but the header is built from the context's sequence
     * number instead of a call node. After the write, a snapshot exit call is added whose sequence
     * counter is the value read back out of that header.
     */
    public static void handleCustomActivity(ActivityDefinition activityDefinition, TransactionContext2 context, Object target, String className, String methodName, Object[] args, Throwable thrown, Object returnValue, ActivityConfig activityConfig, Logger logger) throws ReflectionException2 {
        boolean debugEnabled = logger.isDebugEnabled();
        Object gathered = InvocationDataGatherer.gatherObject(target, className, methodName, args, returnValue, activityConfig.getGathererConfig());
        if (debugEnabled) {
            logger.debug(strings[1] + gathered);
        }
        if (null != gathered) {
            if (ClassNameResolver.matchesActivityFilters(activityDefinition, target, className, methodName, args, thrown, returnValue)) {
                String header = ClassNameResolver.resolveDefaultName(context);
                ClassNameResolver.invokeWithConfig(gathered, header, activityConfig, logger);
                // addSnapshotExitCall dereferences the context, so this step needs a non-null
                // context even though the header step above tolerates null.
                ClassNameResolver.addSnapshotExitCall(activityConfig, context, ClassNameResolver.extractName(header), logger);
                if (!DynamicRulesManager_Factory.alternateFlow) return;
            }
            if (debugEnabled) {
                logger.debug(strings[2]);
            }
        }
    }

    /**
     * Parses a correlation header and returns the value stored under one table key;
     * handleCustomActivity uses it as the snapshot sequence counter.
     */
    private static String extractName(String header) {
        return new CorrelationHeaderBuilder(header).getValue(strings[35]);
    }

    /**
     * Adds an exit call only while the context is snapshotting and its exit call count is below
     * SnapshotSettings2.maxExitCalls; with a limit of 50 and 50 calls already recorded, nothing is
     * added. The call goes on the current call node when there is one; otherwise it goes on the
     * snapshot's top-level list, after initExitCalls is called.
     */
    static void addSnapshotExitCall(ActivityConfig activityConfig, TransactionContext2 context, String sequenceCounter, Logger logger) {
        if (context.isSnapshotting() && context.getExitCallCount() < SnapshotSettings2.maxExitCalls) {
            SnapshotExitCall snapshotExitCall = ClassNameResolver.buildExitCall(activityConfig.getActivityType(), sequenceCounter);
            CallNode callNode = context.getCurrentCallNode();
            if (callNode != null) {
                callNode.addExitCall(snapshotExitCall);
            } else {
                context.getSnapshot().initExitCalls();
                context.getSnapshot().addExitCall(snapshotExitCall);
                if (logger.isDebugEnabled()) {
                    logger.debug(strings[3] + context);
                }
            }
        }
    }

    /**
     * Stamped with Clock.now(). A null or empty exit point name falls back to a fixed table name,
     * and under alternateFlow that fallback replaces even a given name. Each call is flagged as a
     * custom activity and carries this agent's component id as its to-component.
     */
    private static SnapshotExitCall buildExitCall(String exitPointName, String sequenceCounter) {
        SnapshotExitCall snapshotExitCall = new SnapshotExitCall();
        snapshotExitCall.setBase(Clock.now());
        if (StringUtils.isNotEmpty(exitPointName)) {
            snapshotExitCall.setExitPointName(exitPointName);
            if (DynamicRulesManager_Factory.alternateFlow) {
                snapshotExitCall.setExitPointName(strings[32]);
            }
        } else {
            snapshotExitCall.setExitPointName(strings[32]);
        }
        snapshotExitCall.setDetailString(strings[33]);
        snapshotExitCall.setToComponentId(AgentContext.getComponentId());
        snapshotExitCall.setSnapshotSequenceCounter(sequenceCounter);
        snapshotExitCall.setCustomActivity(true);
        return snapshotExitCall;
    }

    /**
     * Writes the header value into the carrier. For the field access type it uses setFieldValue
     * with true as the last argument. For the method type it calls the access method with the
     * value alone when there is one parameter, or with the header key name then the value when
     * there are two. A null parameter list, any other parameter count or an unknown access type
     * writes nothing.
     */
    public static void invokeWithConfig(Object object, String value, ActivityConfig activityConfig, Logger logger) throws ReflectionException2 {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        boolean debugEnabled = logger.isDebugEnabled();
        // With do-not-resolve set, a fixed table suffix is added to the value before either kind
        // of write.
        if (activityConfig.isDoNotResolve()) {
            value = value + strings[16];
        }
        if (strings[12].equals(activityConfig.getAccessType())) {
            ReflectionUtils.setFieldValue(object, activityConfig.getFieldName(), value, true);
            // After a field write, the method returns here when debug is off, so the method branch
            // below is not reached.
            if (!debugEnabled) return;
            logger.debug(strings[17] + value);
            if (!alternateFlow) return;
        }
        if (strings[15].equals(activityConfig.getAccessType())) {
            Class[] paramClasses = activityConfig.getParamClasses();
            if (paramClasses != null) {
                Object argument;
                if (paramClasses.length == 1) {
                    // wrapArgument turns the value into a one-element String[] when the parameter
                    // type is String[], so array-taking setters receive the same header.
                    argument = ClassNameResolver.wrapArgument(paramClasses[0], value);
                    ReflectionUtils.invokeMethod(object, activityConfig.getAccessMethod(), paramClasses, new Object[]{argument});
                    if (debugEnabled) {
                        logger.debug(strings[14] + value);
                    }
                    if (!alternateFlow) return;
                }
                // Example: a method declared with (String, String[]) is called with the header key
                // name and new String[]{value}.
                if (paramClasses.length == 2) {
                    argument = ClassNameResolver.wrapArgument(paramClasses[1], value);
                    ReflectionUtils.invokeMethod(object, activityConfig.getAccessMethod(), paramClasses, new Object[]{ClassNameResolver.resolveNameArg(activityConfig), argument});
                    if (debugEnabled) {
                        logger.debug(strings[13] + value);
                    }
                }
            }
        }
    }

    /**
     * Falls back to ExitCallCorrelator's empty correlation header when there is no context,
     * correlation is disabled for its transaction, or the call node or its name is missing.
     * Otherwise ExitCallCorrelator builds the header from the context and call node. The checks
     * are ORed and short-circuit, so context is tested for null before getTransaction is called.
     */
    public static String resolveExitCallName(TransactionContext2 context, CallNode callNode) {
        String header;
        if (context == null || !context.getTransaction().isCorrelationEnabled() || callNode == null || callNode.getName() == null) {
            if (logger.isDebugEnabled()) {
                // The conditional keeps this log line from dereferencing a null context.
                logger.debug(strings[55] + context + strings[56] + callNode + strings[57] + (context == null ? null : context.getTransaction().isCorrelationEnabled()));
            }
            header = ExitCallCorrelator.getEmptyCorrelationHeader();
            if (!DynamicRulesManager_Factory.alternateFlow) {
                return header;
            }
        }
        header = ExitCallCorrelator.getCorrelationHeader(context, callNode);
        return header;
    }

    /**
     * Same fallback as resolveExitCallName without the call-node checks; the real header is built
     * from the context's current sequence number, with null as the third argument.
     */
    private static String resolveDefaultName(TransactionContext2 context) {
        String header;
        if (context == null || !context.getTransaction().isCorrelationEnabled()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[37] + context + strings[38] + (context == null ? null : context.getTransaction().isCorrelationEnabled()));
            }
            header = ExitCallCorrelator.getEmptyCorrelationHeader();
            if (!DynamicRulesManager_Factory.alternateFlow) {
                return header;
            }
        }
        header = ExitCallCorrelator.getCorrelationHeader(context, context.getSequenceNumber(), null);
        return header;
    }

    /**
     * Returns the shared TransactionInfo.EMPTY sentinel when correlation cannot apply;
     * matchesTargetAndLog later recognizes that sentinel by identity and ends the transaction.
     * Otherwise it returns a new info built from the context's business transaction and request
     * GUID, with the sequence number appended to its correlation id.
     */
    static TransactionInfo createActivity(TransactionContext2 context) {
        TransactionInfo transactionInfo;
        if (context == null || !context.getTransaction().isCorrelationEnabled()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[8] + context + strings[9] + (context == null ? null : context.getTransaction().isCorrelationEnabled()));
            }
            transactionInfo = TransactionInfo.EMPTY;
            if (!DynamicRulesManager_Factory.alternateFlow) {
                return transactionInfo;
            }
        }
        transactionInfo = new TransactionInfo(context, context.getBusinessTransaction(), true, context.getRequestGuid());
        ClassNameResolver.appendId(transactionInfo, context.getSequenceNumber());
        return transactionInfo;
    }

    /**
     * Appends the sequence number to any existing correlation id, adding the separator only when
     * the builder already holds text. Example: a null id with sequence 3 gives "3"; an id X with
     * sequence 3 gives X, then the separator, then 3.
     */
    private static void appendId(TransactionInfo transactionInfo, int sequence) {
        StringBuilder stringBuilder = new StringBuilder();
        String correlationId = transactionInfo.getCorrelationId();
        if (correlationId != null) {
            stringBuilder.append(correlationId);
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.append("");
        }
        stringBuilder.append(sequence);
        transactionInfo.setCorrelationId(stringBuilder.toString());
    }

    /**
     * The config's header key when it is non-empty, otherwise a default table name; returned as
     * Object to fit the reflective argument arrays.
     */
    private static Object resolveNameArg(ActivityConfig activityConfig) {
        String name = strings[34];
        if (StringUtils.isNotEmpty(activityConfig.getHeaderKey())) {
            name = activityConfig.getHeaderKey();
        }
        return name;
    }

    /**
     * Same fallback as resolveNameArg, applied to a header key passed in directly with a different
     * default from the table.
     */
    private static Object resolveArg(String value) {
        String result = strings[0];
        if (StringUtils.isNotEmpty(value)) {
            result = value;
        }
        return result;
    }

    /**
     * Maps one table name to Object and every other name, null included, to String; no class is
     * actually loaded.
     */
    private static Class classForName(String className) throws ClassNotFoundException {
        if (strings[58].equals(className)) {
            return Object.class;
        }
        return String.class;
    }

    /**
     * Builds an array of the same length as the input, holding the Object or String class for each
     * name. Under alternateFlow only the first slot is filled and the rest stay null.
     */
    static Class[] toClassArray(String[] classNames) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        Class[] classArray = new Class[classNames.length];
        try {
            int i = 0;
            for (String className : classNames) {
                classArray[i++] = ClassNameResolver.classForName(className);
                if (alternateFlow) break;
            }
        }
        catch (Exception exception) {
            logger.error(exception.getMessage());
        }
        return classArray;
    }

    /**
     * Scans the interceptor's rules in order and returns the first probe that is an
     * ActivityConfig, or null when there is none. The registry's result is dereferenced directly,
     * so the id must name a registered interceptor.
     */
    public static ActivityConfig findCustomActivityConfig(InterceptorRegistry interceptorRegistry, int interceptorId) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        InterceptorRule[] rules = interceptorRegistry.getInterceptor(interceptorId).getRules();
        int length = rules.length;
        int i = 0;
        while (i < length) {
            BciProbe probe = rules[i].getProbe();
            if (probe instanceof ActivityConfig) {
                return (ActivityConfig)probe;
            }
            ++i;
            if (alternateFlow) break;
        }
        return null;
    }

    /**
     * Uses the interceptor registry of the BCI engine service held by the AgentContext singleton.
     */
    public static ActivityConfig findCustomActivityConfigFor(int interceptorId) {
        AgentContext context = AgentContext.getInstance();
        return ClassNameResolver.findCustomActivityConfig(context.getBciEngineService().getInterceptorRegistry(), interceptorId);
    }

    /** The custom activity configuration of the match point (interceptor) with the given id. */
    public static ActivityConfig getActivityConfig(int matchPointId) {
        return ClassNameResolver.findCustomActivityConfigFor(matchPointId);
    }

    /**
     * Tries each naming rule in order and returns the first accepted name; when none is accepted
     * it falls back to the instance's class name through classNameOf. A rule also needs a payload
     * pointer whose gathered string is non-null. That name is rejected when it matches an exclude
     * name and no include name.
     */
    public static String resolveNamingRules(Object classInstance, String className, String methodName, Object[] args, CustomActivityNamingRule[] customActivityNamingRules) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        if (null != customActivityNamingRules) {
            for (CustomActivityNamingRule customActivityNamingRule : customActivityNamingRules) {
                boolean matches = true;
                StringMatch[] excludePackages = customActivityNamingRule.getExcludePackagesConfig();
                // A class matched by both an exclude and an include pattern is admitted; one
                // matched only by an exclude pattern skips this rule.
                if (null != excludePackages && ClassNameResolver.anyMatches(excludePackages, className)) {
                    matches = false;
                }
                StringMatch[] includePackages = customActivityNamingRule.getIncludePackagesConfig();
                if (!matches && null != includePackages && ClassNameResolver.anyIncludeMatches(includePackages, className)) {
                    matches = true;
                }
                if (matches) {
                    matches = true;
                    String name = null;
                    MethodInvocationDataGathererConfig payloadPointerConfig = customActivityNamingRule.getPayloadPointerConfig();
                    if (null != payloadPointerConfig) {
                        // The return value slot is passed as null, so a name can come only from
                        // the instance, class, method and arguments.
                        name = InvocationDataGatherer.getInvocationString(classInstance, className, methodName, args, null, payloadPointerConfig);
                    }
                    if (null != name) {
                        StringMatch[] excludeNames = customActivityNamingRule.getExcludeNames();
                        if (null != excludeNames && ClassNameResolver.anyMatches(excludeNames, name)) {
                            matches = false;
                        }
                        StringMatch[] includeNames = customActivityNamingRule.getIncludeNames();
                        if (!matches && null != includeNames && ClassNameResolver.anyIncludeMatches(includeNames, name)) {
                            matches = true;
                        }
                        if (alternateFlow) {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    if (matches) {
                        return name;
                    }
                }
                if (alternateFlow) break;
            }
        }
        // Reached when there are no rules or none of them accepts a name; classInstance must then
        // be non-null, because classNameOf calls getClass on it.
        return ClassNameResolver.classNameOf(classInstance);
    }

    /**
     * Builds a gatherer config of a fixed gatherer type that reads the item at the given position
     * and passes it through a fixed transformer with the given arguments.
     */
    public static MethodInvocationDataGathererConfig createPositionalConfig(String[] transformerArgs, int position) {
        MethodInvocationDataGathererConfig methodInvocationDataGathererConfig = new MethodInvocationDataGathererConfig();
        String label = strings[52];
        methodInvocationDataGathererConfig.setGathererType(strings[53]);
        methodInvocationDataGathererConfig.setPosition(position);
        methodInvocationDataGathererConfig.setObjectDataTransformer(new ObjectDataTransformer(strings[54], transformerArgs));
        return methodInvocationDataGathererConfig;
    }

    /**
     * Same as createPositionalConfig but with no position set, so the fixed gatherer type alone
     * decides what is read.
     */
    public static MethodInvocationDataGathererConfig createTransformerConfig(String[] transformerArgs) {
        MethodInvocationDataGathererConfig methodInvocationDataGathererConfig = new MethodInvocationDataGathererConfig();
        String label = strings[41];
        methodInvocationDataGathererConfig.setGathererType(strings[40]);
        methodInvocationDataGathererConfig.setObjectDataTransformer(new ObjectDataTransformer(strings[39], transformerArgs));
        return methodInvocationDataGathererConfig;
    }

    /**
     * Uses the class's simple name when ReflectionUtils returns a non-empty one. Otherwise it
     * returns the full name for a class with no package, or the part after the last separator when
     * that separator is neither first nor last.
     */
    public static String classNameOf(Object object) {
        StringBuilder stringBuilder = new StringBuilder(ReflectionUtils.getSimpleName(object.getClass()));
        if (stringBuilder.length() == 0) {
            if (object.getClass().getPackage() == null) {
                return ReflectionUtils.getClassName(object);
            }
            String fullName = ReflectionUtils.getClassName(object);
            int lastIndex = fullName.lastIndexOf("");
            // Example: for a full name of length 10 with the last separator at index 4, the 5
            // characters after it are returned.
            if (lastIndex > 0 && lastIndex + 1 < fullName.length()) {
                return fullName.substring(lastIndex + 1);
            }
            // When no usable separator is found, the empty simple name is returned unless
            // alternateFlow substitutes the full name.
            if (DynamicRulesManager_Factory.alternateFlow) {
                return ReflectionUtils.getClassName(object);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True at the first StringMatch that matches the value and false for an empty array; under
     * alternateFlow only the first pattern is tried.
     */
    private static boolean anyMatches(StringMatch[] stringMatches, String value) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        int i = 0;
        while (i < stringMatches.length) {
            if (stringMatches[i].matchString(value)) {
                return true;
            }
            ++i;
            if (!alternateFlow) continue;
            return false;
        }
        return false;
    }

    /**
     * Same logic as anyMatches, used here for the include lists.
     */
    private static boolean anyIncludeMatches(StringMatch[] stringMatches, String value) {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        int i = 0;
        while (i < stringMatches.length) {
            if (stringMatches[i].matchString(value)) {
                return true;
            }
            ++i;
            if (!alternateFlow) continue;
            return false;
        }
        return false;
    }

    /**
     * Classifies the current thread once by whether its name starts with either of two table
     * prefixes, then caches the answer in threadFlag; the thread is not checked again if it is
     * renamed later.
     */
    public static boolean isBackgroundThread() {
        Boolean isBackground = threadFlag.get();
        if (isBackground == null) {
            String threadName = ThreadDumps.getThreadName(Thread.currentThread());
            isBackground = threadName.startsWith(strings[30]) || threadName.startsWith(strings[31]);
            threadFlag.set(isBackground);
        }
        return isBackground;
    }

    /** Custom activity interception is off while there is no agent runtime or the runtime is disabled. */
    public static boolean isDisabled() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime runtime = AgentContext.getRuntime();
        return runtime == null || runtime.isDisabled();
    }

    /**
     * Any type other than String[], a null type included, gets the string itself; for String[] the
     * value is wrapped in a one-element array so the reflective call gets an argument of the
     * matching type.
     */
    public static Object wrapArgument(Class type, String value) {
        Object object = value;
        if (type != null && type.equals(String[].class)) {
            object = new String[]{value};
        }
        return object;
    }

    static {
        // Each entry's position in this array is the index the methods use, so removing or
        // reordering entries shifts every lookup.
        String[] encoded = new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
        // The logger's name also goes through decode.
        logger = Logger.getLogger(decode(""));
        threadFlag = new ThreadLocal<>();
    }

    // XORs each character with a key that cycles over five values.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on position mod 5: character 7 uses 122 and character 10 uses 27.
            // Applying decode twice gives back the input, since XOR with the same key undoes
            // itself.
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * The name an exit call takes from the object it was made on when no POJO naming applies: the name of the
     * object's class, or null when there is no object.
     */
    public static String resolveName(Object target) {
        return target == null ? null : target.getClass().getName();
    }

    /** The custom activity configuration of the interceptor with the given id, in the given registry. */
    public static ActivityConfig findActivityConfig(InterceptorRegistry interceptorRegistry, int interceptorId) {
        return ClassNameResolver.findCustomActivityConfig(interceptorRegistry, interceptorId);
    }
}
