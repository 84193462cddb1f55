package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotClock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TurboExitPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class TurboExitPointInterceptor extends CustomExitPointInterceptor {
    private static final Logger logger;
    private static final String[] strings;
    private static final int INTERCEPTOR_ID;
    private static final NameValuePair[] NO_PROPERTIES;

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] params, int interceptorId) {
        return HotspotClock.nowMicros();
    }

    private TurboExitPoint findTurboExitPoint(int interceptorId) {
        int flowState = DynamicRulesManager_Factory.flowState;
        InterceptorRule[] rules = ExitPointManager.getResolvedPoint(interceptorId).getRules();
        int count = rules.length;
        int index = 0;
        while (index < count) {
            InterceptorRule rule = rules[index];
            BciProbe probe = rule.getProbe();
            if (probe instanceof TurboExitPoint) {
                return (TurboExitPoint)probe;
            }
            ++index;
            if (flowState != 0) break;
        }
        return null;
    }

    private CallNode resolveCallNode(TurboExitPoint ep, TransactionContext2 context, Object invokedObject, String className, String methodName, Object[] params, int interceptorId) {
        CallNode node = null;
        if (ep == null) {
            return node;
        }
        node = ep.getCallContext();
        if (node == null) {
            super.onMethodBeginTracked(invokedObject, className, methodName, params, interceptorId);
            CallNode newNode = context.getCurrentCallNode();
            context.setCallNode((CallNode) null);
            if (newNode.getToComponentId() == null) {
                return node;
            }
            ep.setCallContext(newNode);
            node = ep.getCallContext();
        }
        return node;
    }

    @Override
    public void onMethodEndTracked(Object beginObj, Object invokedObject, String className, String methodName, Object[] params, Throwable exception, Object state, int interceptorId) {
        Level loggerLevel = logger.getEffectiveLevel();
        boolean isLoggableDebug = Level.DEBUG.isGreaterOrEqual(loggerLevel);
        boolean isLoggableTrace = Level.TRACE.isGreaterOrEqual(loggerLevel);
        if (isLoggableTrace) {
            logger.trace(strings[7] + (invokedObject != null ? invokedObject.toString() : strings[2]) + strings[18] + className + strings[12] + methodName + strings[15] + Integer.toString(interceptorId));
        }
        AgentContext ctx = AgentContext.getInstance();
        TransactionContext transactionCtx = ctx.getTransactionContext();
        TransactionContext2 transactionContext = transactionCtx.getActiveTransaction();
        ConfigSource configSource = transactionCtx.getConfigSource();
        if (transactionContext == null) {
            this.resetMethodInterceptionContext();
            if (isLoggableDebug) {
                logger.debug(strings[5] + className + strings[11] + methodName);
            }
            return;
        }
        if (!this.shouldSkipExitCall(transactionContext)) {
            try {
                TurboExitPoint epRule = null;
                if (transactionContext.getCurrentCallNode() == null) {
                    epRule = this.findTurboExitPoint(interceptorId);
                    CallNode currentTurboContext = this.resolveCallNode(epRule, transactionContext, invokedObject, className, methodName, params, interceptorId);
                    if (isLoggableTrace) {
                        logger.trace(strings[17] + transactionContext + strings[16] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params, null, null) + strings[10] + currentTurboContext);
                    }
                    if (currentTurboContext == null) {
                        if (isLoggableDebug) {
                            logger.debug(strings[3]);
                        }
                        return;
                    }
                    int timeTakenMicroseconds = 0;
                    if (beginObj instanceof Long) {
                        timeTakenMicroseconds = (int)(HotspotClock.nowMicros() - ((Long)beginObj).longValue());
                    }
                    this.reportExitCallMetrics(transactionContext, currentTurboContext, configSource, invokedObject, className, methodName, params, exception, null, timeTakenMicroseconds, loggerLevel);
                    if (transactionContext != null && transactionContext.isSnapshotEnabled()) {
                        SnapshotExitCall snapshotEp = this.buildSnapshotExitCall(epRule, className, methodName, currentTurboContext);
                        AgentContext.getInstance().getSnapshotRecorder().addExitCall(transactionContext, snapshotEp, timeTakenMicroseconds);
                    }
                    if (DynamicRulesManager_Factory.flowState == 0) return;
                }
                if (isLoggableTrace) {
                    logger.trace(strings[8] + transactionContext + strings[9] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params, null, null) + "");
                }
            }
            catch (Throwable t) {
                logger.error(strings[14] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params, null, null) + strings[4] + this.getExitPointType() + strings[13] + transactionContext, t);
            }
        } else if (isLoggableDebug) {
            logger.debug(strings[6]);
        }
    }

    @Override
    protected void onExitCallTracked(CallNode exitCallNode, Object invokedObject, String executionClass, String executionMethod, Object[] params, Throwable exception, Object returnValue, SnapshotExitCall exitCall) {
    }

    @Override
    protected void reportExitCallMetrics(TransactionContext2 transactionContext, CallNode exitCallNode, ConfigSource configSource, Object invokedObject, String executionClass, String executionMethod, Object[] params, Throwable exception, Object returnValue, int intervalMicros, Level loggerLevel) {
        try {
            List labelList = transactionContext.getChain();
            BusinessTransaction2 bt = transactionContext.getBusinessTransaction();
            if (bt != null) {
                boolean valueAddedEnabled = AgentContext.getInstance().getExitPointFilter().isSuppressed(this.getExitPointType()) ? false : this.isEnabled();
                String exitCallDisplayname = exitCallNode.getToComponentId();
                if (exitCallDisplayname != null) {
                    long customExitType = this.getCustomExitPointId(exitCallNode);
                    String exitPointName = customExitType > 0L ? this.getCustomExitPointName(exitCallNode) : this.getExitPointName();
                    CallMetrics callMetrics = transactionContext.getCallMetrics(customExitType, false);
                    if (!callMetrics.isInitialized()) {
                        callMetrics.setMetricIds(bt.getMetrics().createExitCall(exitCallDisplayname, this.getExitPointType(), labelList, exitPointName, false, exitCallNode.getMetricQualifier()),
                                AgentContext.getInstance().getTransactionMonitor().getExitCallMetrics().createExitCall(exitCallDisplayname, this.getExitPointType(), labelList, exitPointName, false, exitCallNode.getMetricQualifier()));
                    }
                    transactionContext.recordMetricValue(false, callMetrics, intervalMicros, exception != null);
                }
                if (Level.DEBUG.isGreaterOrEqual(loggerLevel)) {
                    logger.debug(strings[20] + bt + strings[19] + valueAddedEnabled);
                }
            }
        }
        catch (Throwable t) {
            logger.warn(strings[21] + MethodExecutionEnvironment.toString(configSource, executionClass, executionMethod, params, exception, returnValue) + strings[22] + this.getExitPointType() + strings[23] + transactionContext, t);
        }
    }

    private SnapshotExitCall buildSnapshotExitCall(TurboExitPoint ep, String executionClass, String executionMethod, CallNode exitCallNode) {
        SnapshotExitCall exitCall = ep.getExitCall();
        if (exitCall == null) {
            exitCall = new SnapshotExitCall();
            exitCall.setCallingMethod(executionClass + "" + executionMethod);
            exitCall.setType(this.getExitPointType());
            exitCall.setExitPointName(this.getExitPointName());
            exitCall.setCustomExitPointId(this.getCustomExitPointId(exitCallNode));
            exitCall.setProperties(NO_PROPERTIES);
            exitCall.setDetailString("");
            exitCall.setToComponentId(exitCallNode.getToComponentId());
            ep.setExitCall(exitCall);
            exitCall = ep.getExitCall();
        }
        return exitCall;
    }

    @Override
    protected void onExitCallEnd(TransactionContext2 transactionContext, Object invokedObject, String executionClass, String executionMethod, Object[] params, Throwable exception, Object returnValue, boolean isException) {
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    protected boolean isEnabled() {
        return this.isTracking();
    }

    @Override
    public int getPriority() {
        return 6000;
    }

    static {
        String[] table = new String[24];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        String decoded;
        // XOR-decodes the string table; each state stores one entry and selects the next one
        while (true) {
            int currentState = nextState;
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                char key = switch (pos % 5) {
                    case 0 -> '%';
                    case 1 -> '}';
                    case 2 -> '\u0004';
                    case 3 -> '\b';
                    default -> '5';
                };
                chars[pos] = (char)(chars[pos] ^ key);
            }
            decoded = new String(chars).intern();
            switch (currentState) {
                default: {
                    target[index] = decoded;
                    target = table;
                    index = 1;
                    encoded = "";
                    nextState = 0;
                    continue;
                }
                case 0: {
                    target[index] = decoded;
                    target = table;
                    index = 2;
                    encoded = "";
                    nextState = 1;
                    continue;
                }
                case 1: {
                    target[index] = decoded;
                    target = table;
                    index = 3;
                    encoded = "";
                    nextState = 2;
                    continue;
                }
                case 2: {
                    target[index] = decoded;
                    target = table;
                    index = 4;
                    encoded = "";
                    nextState = 3;
                    continue;
                }
                case 3: {
                    target[index] = decoded;
                    target = table;
                    index = 5;
                    encoded = "";
                    nextState = 4;
                    continue;
                }
                case 4: {
                    target[index] = decoded;
                    target = table;
                    index = 6;
                    encoded = "";
                    nextState = 5;
                    continue;
                }
                case 5: {
                    target[index] = decoded;
                    target = table;
                    index = 7;
                    encoded = "";
                    nextState = 6;
                    continue;
                }
                case 6: {
                    target[index] = decoded;
                    target = table;
                    index = 8;
                    encoded = "";
                    nextState = 7;
                    continue;
                }
                case 7: {
                    target[index] = decoded;
                    target = table;
                    index = 9;
                    encoded = "";
                    nextState = 8;
                    continue;
                }
                case 8: {
                    target[index] = decoded;
                    target = table;
                    index = 10;
                    encoded = "";
                    nextState = 9;
                    continue;
                }
                case 9: {
                    target[index] = decoded;
                    target = table;
                    index = 11;
                    encoded = "";
                    nextState = 10;
                    continue;
                }
                case 10: {
                    target[index] = decoded;
                    target = table;
                    index = 12;
                    encoded = "";
                    nextState = 11;
                    continue;
                }
                case 11: {
                    target[index] = decoded;
                    target = table;
                    index = 13;
                    encoded = "";
                    nextState = 12;
                    continue;
                }
                case 12: {
                    target[index] = decoded;
                    target = table;
                    index = 14;
                    encoded = "";
                    nextState = 13;
                    continue;
                }
                case 13: {
                    target[index] = decoded;
                    target = table;
                    index = 15;
                    encoded = "";
                    nextState = 14;
                    continue;
                }
                case 14: {
                    target[index] = decoded;
                    target = table;
                    index = 16;
                    encoded = "";
                    nextState = 15;
                    continue;
                }
                case 15: {
                    target[index] = decoded;
                    target = table;
                    index = 17;
                    encoded = "";
                    nextState = 16;
                    continue;
                }
                case 16: {
                    target[index] = decoded;
                    target = table;
                    index = 18;
                    encoded = "";
                    nextState = 17;
                    continue;
                }
                case 17: {
                    target[index] = decoded;
                    target = table;
                    index = 19;
                    encoded = "";
                    nextState = 18;
                    continue;
                }
                case 18: {
                    target[index] = decoded;
                    target = table;
                    index = 20;
                    encoded = "";
                    nextState = 19;
                    continue;
                }
                case 19: {
                    target[index] = decoded;
                    target = table;
                    index = 21;
                    encoded = "";
                    nextState = 20;
                    continue;
                }
                case 20: {
                    target[index] = decoded;
                    target = table;
                    index = 22;
                    encoded = "";
                    nextState = 21;
                    continue;
                }
                case 21: {
                    target[index] = decoded;
                    target = table;
                    index = 23;
                    encoded = "";
                    nextState = 22;
                    continue;
                }
                case 22:
                    break;
            }
            break;
        }
        target[index] = decoded;
        strings = table;
        char[] nameChars = "".toCharArray();
        for (int pos = 0; pos < nameChars.length; pos++) {
            char key = switch (pos % 5) {
                case 0 -> '%';
                case 1 -> '}';
                case 2 -> '\u0004';
                case 3 -> '\b';
                default -> '5';
            };
            nameChars[pos] = (char)(nameChars[pos] ^ key);
        }
        String loggerName = new String(nameChars).intern();
        logger = Logger.getLogger(loggerName);
        INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.TurboExitPointInterceptor.ordinal();
        NO_PROPERTIES = new NameValuePair[0];
    }
}
