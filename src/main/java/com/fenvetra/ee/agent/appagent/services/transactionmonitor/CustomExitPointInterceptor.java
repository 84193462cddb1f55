/*
 * Tracks user-configured exit points (calls out of the current VM matched by interceptor rules)
 * and records them as custom exit calls. On method begin and end, the controller's account profile
 * can switch the whole feature off. Otherwise createState walks the rules for the rule id, looks
 * up each definition, and builds a CustomExitPointContext when the method matches and the exit
 * point tracker does not suppress the ref. When the call is tracked, configured data gatherers
 * turn the target object, arguments and return value into named properties and a detail string on
 * the snapshot exit call. At exit call end, custom metric definitions are parsed as long values
 * and reported against the business transaction through the runtime's performance counter
 * reporter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.PerformanceCounterReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This Interceptor deals with tracking user defined points where the application calls
 * out of the current VM.
 */
public class CustomExitPointInterceptor extends AbstractExitCallInterceptor {
    public static final String TYPE_ID = "";
    private static final Logger log = Logger.getLogger("");
    /**
     * Indexes 0, 2, 3 and 5 feed trace and warning log text; 4 and 1 are returned by getName and
     * getDescription.
     */
    private static final String[] messages = {"", "", "", "", "", ""};

    public static final String TYPE_NAME = "";

    @Override
    public Object onMethodBeginTracked(Object object, String methodName, String methodDesc, Object[] args, int ruleId) {
        // disable all custom exit points via the controller
        AccountProfile accountProfile = AgentContext2.getInstance().getAccountProfile();
        // A missing profile does not disable tracking; only a present profile that reports custom
        // exit points as disabled stops the call, and super is then never reached.
        if (accountProfile != null && !accountProfile.isCustomExitPointsEnabled()) {
            return null;
        }
        return super.onMethodBeginTracked(object, methodName, methodDesc, args, ruleId);
    }

    @Override
    public void onMethodEndTracked(Object object, Object returnValue, String methodName, String methodDesc, Object[] args, Throwable thrown, Object result, int ruleId) {
        // disable all custom exit points via the controller
        AccountProfile accountProfile = AgentContext2.getInstance().getAccountProfile();
        // Mirrors the begin check so that an end callback does no work when the feature is
        // switched off.
        if (accountProfile != null && !accountProfile.isCustomExitPointsEnabled()) {
            return;
        }
        super.onMethodEndTracked(object, returnValue, methodName, methodDesc, args, thrown, result, ruleId);
    }

    /**
     * This method indicates if the interceptor is going to track method state
     * for matched methods.
     *
     * @return return value to indicate if state has to be tracked
     */
    @Override
    protected boolean isTracking() {
        return true;
    }

    @Override
    protected boolean shouldTrackState(CallNode stateObject) {
        // Exactly one of this method and shouldFinishState is true for any CustomExitPointContext,
        // and both are false for null or for other node types.
        if (stateObject != null && stateObject instanceof CustomExitPointContext) {
            if (((CustomExitPointContext) stateObject).getDefinition().getExitPointIdentifiers() != null) {
                for (MethodInvocationDataGathererConfig methodInvocationDataGathererConfig : ((CustomExitPointContext) stateObject).getDefinition().getExitPointIdentifiers()) {
                    // Returns false as soon as one identifier gathers the return value; for
                    // example, identifiers [arg0, returnValue] yield false, which makes
                    // shouldFinishState true.
                    if (methodInvocationDataGathererConfig.isReturnValueGatherer()) {
                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    @Override
    protected boolean shouldFinishState(CallNode stateObject) {
        return stateObject != null && stateObject instanceof CustomExitPointContext && !shouldTrackState(stateObject);
    }

    @Override
    protected ExitCallInterceptor resolveExitCallStatus(Object object, String classMethodKey, String methodName, Object[] originalArgs, Throwable thrown, Object returnValue, ExitCallHook handler, CallNode callObject) {
        // The same shared instance is returned regardless of the arguments, so every custom exit
        // point resolves to one exit call handler.
        return CustomExitCall.getInstance();
    }

    @Override
    protected boolean isLevelEnabled(int level) {
        // No level is ever reported as enabled by this interceptor, whatever the value of level.
        return false;
    }

    @Override
    protected boolean isSecondaryLevelEnabled(int level) {
        return false;
    }

    /**
     * not used. onExitCallTracked is used to set properties specific to the exit call
     */
    @Override
    protected void onBeginExitCall(Object object, String classMethodKey, String methodName, Object[] originalArgs, Throwable thrown, Object returnValue, TransactionContext2 context, int ruleId) {
        // Reaching this method always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * At this point the method invocation is over and the exit point call is made. Append the cfg based string to the node.
     */
    @Override
    protected void onExitCallTracked(CallNode callObject, Object object, String classMethodKey, String methodName, Object[] originalArgs, Throwable thrown, Object returnValue, SnapshotExitCall exitCall) {
        CustomExitPointContext customExitPointContext = (CustomExitPointContext) callObject;
        if (customExitPointContext != null) {
            // Without a definition there is nothing to gather, so the exit call keeps no
            // properties and no detail string.
            if (customExitPointContext.getDefinition() == null) {
                return;
            }

            // collect the configured data gatherer values as exit call properties
            MethodInvocationDataGathererConfig[] exitPointIdentifiers = customExitPointContext.getDefinition().getInstrumentationPoint().getDataGathererConfigurations();

            if (exitPointIdentifiers != null) {
                Map<String, String> map = null;
                if (exitPointIdentifiers.length > 0) {
                    // Capacity 2 with load factor 1.0 holds two entries before resizing; more
                    // identifiers simply grow the map. Identifiers sharing a name overwrite one
                    // another, and the last one wins.
                    map = new HashMap<String, String>(2, 1.0f);
                    for (MethodInvocationDataGathererConfig id : exitPointIdentifiers) {
                        final String name = id.getName();
                        // leverage the same logic for accumulating the string vals
                        final String value = InvocationDataGatherer.getInvocationString(object, classMethodKey, methodName, originalArgs, returnValue, id);
                        map.put(name, value);
                    }
                }

                // The concatenation is guarded so that the string is only built when trace logging
                // is on.
                if (log.isTraceEnabled()) log.trace(messages[3] + classMethodKey + "" + methodName + messages[2] + map + "");

                // When the configured array is empty, map is still null at this point, and
                // buildDetailString then returns its literal for an empty result.
                final NameValuePair[] nameValuePairs = NameValuePair.convertMap(map);

                exitCall.addProperties(nameValuePairs);
                exitCall.setDetailString(buildDetailString(nameValuePairs));
            }
        }
    }

    /**
     * Joins pairs in array order as name, a fixed literal, then value, with another fixed literal
     * between pairs. For three pairs, i = 0 and i = 1 append the between-pair literal, while at i
     * = 2 the check i + 1 >= 3 skips it, so no literal trails the last pair.
     */
    private static String buildDetailString(NameValuePair[] nameValuePairs) {

        // A null or empty array yields this literal before any builder is allocated.
        if (nameValuePairs == null || nameValuePairs.length == 0) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nameValuePairs.length; i++) {
            NameValuePair nvp = nameValuePairs[i];
            sb.append(nvp.getName()).append("").append(nvp.getValue());
            if (i + 1 >= nameValuePairs.length) {
                continue;
            }

            sb.append("");

        }
        return sb.toString();

    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM;
    }

    /**
     * @param callObject The call object that can be query for the current method's data
     * @return the custom exit point id, or -1 if there is none
     */
    @Override
    protected long getCustomExitPointId(CallNode callObject) {
        // Any node that is null, of another type, or without a definition yields -1 rather than an
        // id.
        if (callObject != null && callObject instanceof CustomExitPointContext && ((CustomExitPointContext) callObject).getDefinition() != null) {
            return ((CustomExitPointContext) callObject).getDefinition().getId();
        }
        return -1;
    }

    @Override
    protected String getCustomExitPointName(CallNode callObject) {
        String correlationValue = null;
        if (callObject != null) {
            correlationValue = ((CustomExitPointContext) callObject).getDefinition().getExitPointIdInString();
        }
        return correlationValue;
    }

    @Override
    public String getName() {
        return messages[4];
    }

    @Override
    public String getDescription() {
        return messages[1];
    }

    @Override
    protected void onExitCallEnd(TransactionContext2 transactionContext, Object object, String className, String methodName, Object[] objects, Throwable throwable, Object returnValue, boolean containsErrorCausedData) {
        // Metrics collecting code. Takes the payload from the methodInvocationData[] and calculate the supplied metrics over the time.
        CustomExitPointContext customExitPointContext = (CustomExitPointContext) transactionContext.getCallNode();

        // Metrics are skipped entirely when there is no definition, no instrumentation point, no
        // business transaction, or no custom metric definitions (null or length 0).
        if (null == customExitPointContext.getDefinition() ||
                null == customExitPointContext.getDefinition().getInstrumentationPoint() ||
                null == transactionContext.getBusinessTransaction() ||
                (null == customExitPointContext.getDefinition().getInstrumentationPoint().getCustomMetricDefinitions() ||
                        customExitPointContext.getDefinition().getInstrumentationPoint().getCustomMetricDefinitions().length == 0)) {
            return;
        }

        final AgentRuntime agentRuntime = AgentContext.getRuntime();
        PerformanceCounterReporter pcr = agentRuntime.getPerformanceCounterReporter();


        // While the tracker reports this exit point ref as active, no custom metric is reported
        // for the call.
        if (agentRuntime.getExitPointTracker().isActive(customExitPointContext.getExitPointRefId())) {
            return;
        }

        // The metric is keyed by this call node name. If the name is null, the node's target
        // identifier is used instead, and if both are null nothing is reported for that metric.
        String ebiBindingName = transactionContext.getCallNode().getName();
        List transactionGroups = transactionContext.getTransactionGroups();

        InfoPointMetricDefinition[] metricDefinitions = customExitPointContext.getDefinition().getInstrumentationPoint().getCustomMetricDefinitions();
        if (metricDefinitions == null) {
            return;
        }
        for (InfoPointMetricDefinition metricDefinition : metricDefinitions) {
            BusinessTransaction2 businessTransaction = transactionContext.getBusinessTransaction();
            if (businessTransaction != null) {
                // The gathered value must be a base-10 long. For example, "42" reports 42, while
                // "4.2" or "" raises NumberFormatException, which is logged, and the loop moves on
                // to the next metric.
                String value = InvocationDataGatherer.getInvocationStringFlagged(object, className, methodName, objects, returnValue, metricDefinition.getMethodDataGathererConfig(), true);
                if (value != null) {
                    try {
                        long numericValue = Long.parseLong(value);


                        if (ebiBindingName != null) {
                            // Only the AVERAGE rollup maps to CUSTOM_AVERAGE; every other rollup
                            // type, including null, is reported as CUSTOM_SUM.
                            if (metricDefinition.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE) {
                                pcr.reportCustomMetric(businessTransaction, getExitPointType(), transactionGroups, ebiBindingName, metricDefinition.getName(), BTPerformanceCounterType.CUSTOM_AVERAGE, numericValue, customExitPointContext.getDefinition().getId(), containsErrorCausedData);

                            } else {
                                pcr.reportCustomMetric(businessTransaction, getExitPointType(), transactionGroups, ebiBindingName, metricDefinition.getName(), BTPerformanceCounterType.CUSTOM_SUM, numericValue, customExitPointContext.getDefinition().getId(), containsErrorCausedData);

                            }
                        } else {
                            String targetIdentifier = transactionContext.getCallNode().getTargetIdentifier();
                            // With neither a binding name nor a target identifier, this metric
                            // definition is dropped without a log entry.
                            if (targetIdentifier != null) {
                                if (metricDefinition.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE) {
                                    pcr.reportCustomMetric(businessTransaction, getExitPointType(), transactionGroups, targetIdentifier, metricDefinition.getName(), BTPerformanceCounterType.CUSTOM_AVERAGE, numericValue, customExitPointContext.getDefinition().getId(), containsErrorCausedData);

                                } else {
                                    pcr.reportCustomMetric(businessTransaction, getExitPointType(), transactionGroups, targetIdentifier, metricDefinition.getName(), BTPerformanceCounterType.CUSTOM_SUM, numericValue, customExitPointContext.getDefinition().getId(), containsErrorCausedData);

                                }
                            }
                        }


                    } catch (NumberFormatException e) {
                        log.warn(messages[5] + value + "");
                    }
                }
            }
        }
    }


    @Override
    public int getPriority() {
        // The OOTB subclass overrides this with 6001; the async subclass keeps 6002.
        return 6002;
    }

    /**
     * Returns a context object for the given method, or null if no custom exit point definition matches.
     *
     * @return returns context objects
     */
    @Override
    protected CallNode createState(TransactionContext transactionContext, AbstractExitCallInterceptor interceptor, Object object, String classNameMethodName, String methodName, Object[] originalArgs, int ruleId) {
        CallNode callNode = null;
        // Rules are tried in order and the first matching definition wins. An empty rule list
        // returns null.
        for (InterceptorRule interceptorRule : ExitPointManager.getResolvedPoint(ruleId).getRules()) {
            BciProbe probe = interceptorRule.getProbe();
            // Probes of other types are skipped, and the loop continues to the next rule.
            if (probe instanceof ExitPointBase) {
                ExitPointBase exitPointBase = (ExitPointBase) probe;
                CustomExitPointDefinition customExitPointDefinition = ExitPointManager.getDefinition(exitPointBase.getDefinitionKey());
                String ref = exitPointBase.getExitPointRef();
                // A missing definition ends the whole search with null, even when later rules
                // could still match.
                if (customExitPointDefinition == null) {
                    return null;
                }
                callNode = createExitCallForDefinition(transactionContext, interceptor, object, classNameMethodName, methodName, originalArgs, ruleId, customExitPointDefinition, ref);
                if (callNode != null) {
                    return callNode;
                }
            }
        }
        return callNode;
    }

    protected CallNode createExitCallForDefinition(TransactionContext transactionContext, AbstractExitCallInterceptor interceptor, Object object, String classNameMethodName, String methodName, Object[] originalArgs, int ruleId, CustomExitPointDefinition customExitPointDefinition, String ref) {
        // Suppression is checked before method matching, so a suppressed ref never builds a
        // context even when the method would match.
        if (shouldSuppressExitPoint(transactionContext, ref)) {// depth suppression
            return null;
        }

        String exitPointRefId = null;
        if (ref == null) {
            // Calls without a configured ref get a default ref id built from CUSTOM for both
            // parts, so they all share one ref.
            exitPointRefId = EnumUtil.buildRefId(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM);
        } else {
            exitPointRefId = ref;
        }

        // The method definition is matched against the target object, class/method key, name and
        // arguments; no return value or extra data is available at this point, so both are passed
        // as null.
        if (InvocationDataGatherer.matchesPojoDefinitionFull(customExitPointDefinition.getInstrumentationPoint().getMethodDefinition(), object, classNameMethodName, methodName, originalArgs, null, null)) {
            return new CustomExitPointContext(interceptor, customExitPointDefinition, exitPointRefId, ruleId);
        }
        return null;
    }

    private boolean shouldSuppressExitPoint(TransactionContext transactionContext, String ref) {
        // A null ref is never suppressed; createExitCallForDefinition then falls back to the
        // default ref id.
        if (ref == null)
            return false;
        // An inactive ref is never suppressed; suppression applies only when the tracker already
        // sees this ref in progress.
        if (AgentContext.getRuntime().getExitPointTracker().isActive(ref)) {
            // check depth of existing exit point of same type as this current one
            if (transactionContext == null || transactionContext.getExitCallState() == null || (!transactionContext.getExitCallState().isNestingAllowed())) {
                if (log.isTraceEnabled()) {
                    log.trace(messages[0] + getExitPointType() + "");
                }
                return true;
            }

            // suppress when the same exit point is already nested
            if (AgentContext.getRuntime().getExitPointTracker().isNested(ref)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public int getInterceptorId() {
        // The id comes from the registry, and each subclass overrides it to return its own id.
        return FastInterceptorClassRegistry.getCustomExitPointInterceptorId();
    }

}
