/*
 * Instruments exit-call methods by deciding, on method entry, whether the call is tracked as an
 * outgoing call of the current transaction. For a tracked call it builds a TransactionInfo
 * carrying correlation data, timers and a call count, and attaches it to the activity through the
 * thread's TransactionContext. It then returns either a SnapshotExitCall or a CallNode as a
 * handle. onMethodEndTracked expects that same handle back as instrumentedObject, and completes it
 * with a duration and any error before recording it. Shared state lives in the AgentRuntime, its
 * correlation service and the AgentContext statics.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNodeSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadDumpReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorSupport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoValueResolver;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class ExitCallInterceptor extends AbstractInterceptor implements ExitCallInterceptorSpi {

    /**
     * Both reserved entries go through the same decode routine as the message table but are not
     * read anywhere below.
     */
    private static final String RESERVED_TEXT_1 = decode("");
    private static final String RESERVED_TEXT_2 = decode("");
    private static final String[] TEXTS;
    private static final int INTERCEPTOR_ID;

    // Decodes the interceptor's message table, then resolves the interceptor id.
    static {
        // The table holds 31 entries, and every index used below, from 0 to 30, falls inside it.
        String[] texts = new String[31];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = decode("");
        }
        TEXTS = texts;
        // The value comes from a registry enum constant's ordinal and is handed out unchanged by
        // getInterceptorId.
        INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.AsyncHandOffIdentificationInterceptor.ordinal();
    }

    /**
     * The logger's category is the table's first entry, so the table must be filled before any
     * instance is built; the static block guarantees this.
     */
    private final Logger log = Logger.getLogger(TEXTS[0]);
    private final AgentRuntime transactionHook;
    private final CorrelationLookupService correlationCache;

    public ExitCallInterceptor() {
        this(AgentContext.getRuntime());
    }

    protected ExitCallInterceptor(AgentRuntime transactionHook) {
        this.transactionHook = transactionHook;
        // The correlation service is fetched once here and reused for every lookup in
        // onMethodBeginTracked.
        this.correlationCache = transactionHook.getCorrelationService();
    }

    /**
     * Returns the handle that onMethodEndTracked needs, or null when nothing is tracked; index
     * selects the interceptor whose first rule supplies the exit-point rule.
     */
    public Object onMethodBeginTracked(Object instrumentedObject, String methodName, String className, Object[] methodParams, int index) {
        if (!AgentContext.instrumentationEnabled) {
            return null;
        }

        TransactionContext ctx = (TransactionContext) AgentContext.getTransactionContext();
        if (ctx.isSuppressed(instrumentedObject)) {
            return null;
        }

        // A disabled runtime has its state reset before returning, so nothing from this call is
        // left behind.
        if (transactionHook.isDisabled()) {
            transactionHook.resetState();
            if (log.isTraceEnabled()) {
                log.trace(TEXTS[10]);
            }
            return null;
        }

        // By default the activity is the instrumented object itself; a null activity means there
        // is nothing to attach.
        Object activity = passThrough(instrumentedObject, methodParams);
        if (activity == null) {
            log.debug(TEXTS[5]);
            return null;
        }

        boolean isHttpTransaction = false;
        TransactionContext2 txContext = transactionHook.getCurrentTransaction();
        if (txContext != null) {
            // isHttpTransaction stays false when there is no current transaction, so the
            // HTTP-specific steps below only run inside one.
            isHttpTransaction = TransactionMonitorSupport.evaluateTransactionRule(txContext);
        }

        CallNode containerExitCall = transactionHook.getCurrentExitCall();
        // Skips nested calls: a typed exit call is already open, the transaction is not HTTP, and
        // either that exit call is not CUSTOM or custom exits are off. For example, a CUSTOM
        // container with custom exits enabled lets the nested call through.
        if (null != containerExitCall && containerExitCall.getExitPointType() != null && !isHttpTransaction &&
                (TransactionExitPointType.CUSTOM != containerExitCall.getExitPointType() || !AgentContext.isCustomExitEnabled())) {

            // shouldSkipExit returns false by default, so the nested call is dropped unless a
            // subclass returns true to let it continue.
            if (!shouldSkipExit()) {
                if (log.isDebugEnabled()) {
                    log.debug(TEXTS[15] + instrumentedObject.getClass().getName());
                }

                if (log.isTraceEnabled()) {
                    String stackTrace = ThreadDumps.describeThread(Thread.currentThread());
                    log.trace(TEXTS[17] + stackTrace);
                }

                return null;
            }

            if (log.isDebugEnabled()) {
                log.debug(TEXTS[18]);
            }
        }

        // The async flag is read once here because every later attach path needs it, with or
        // without a transaction.
        boolean isAsyncActivity = transactionHook.getActivityRecord().isAsync();

        if (txContext != null) {
            final int configRuleIndex = index;
            // This takes rule 0 from the interceptor at index, so that interceptor must have at
            // least one rule.
            ExitPointRule exitPointRule = (ExitPointRule) transactionHook.getBciEngine().getInterceptorRegistry().getInterceptor(configRuleIndex).getRules()[0].getExitPointRule();

            String functionName = TransactionMonitorService.getTransactionName(instrumentedObject, methodName, className, methodParams, exitPointRule);

            Long correlationId = correlationCache.lookupCorrelation(functionName);

            // Without a correlation id, or with correlation disabled, the activity is still
            // attached using TransactionInfo.EMPTY, but no handle is returned.
            if (correlationId == null || !txContext.getCorrelation().isEnabled()) {
                if (log.isDebugEnabled()) {
                    if (correlationId == null) {
                        log.debug(TEXTS[6] + functionName);
                    } else {
                        log.debug(TEXTS[8] + txContext.getCorrelation() + "");
                    }
                }

                beginExitCall(activity, TransactionInfo.EMPTY, ctx, isAsyncActivity);
                return null;
            }

            // Past the maximum depth nothing is attached at all, not even TransactionInfo.EMPTY.
            if (txContext.getCallDepth() > transactionHook.getMaxDepth()) {
                if (log.isDebugEnabled()) {
                    log.debug(TEXTS[9] + transactionHook.getMaxDepth());
                }

                return null;
            }

            TransactionInfo newTransactionInfo = newExitTransaction(txContext);

            newTransactionInfo.setLastError(functionName);

            if (isHttpTransaction) {
                TransactionMonitorSupport.resolveBackend(txContext, newTransactionInfo);
            }

            AsyncTransactionTimer asyncTimer = CorrelationFactory.loadOrCreateTransaction(txContext, newTransactionInfo, log,
                    transactionHook.getGuidRegistry(), AgentContext.defaultTimerConfig);

            SyncTransactionTimer syncTimer = CorrelationFactory.loadOrCreateExitCall(isHttpTransaction, txContext, newTransactionInfo, log,
                    AgentContext.getSyncConfig());

            appendCorrelationHeader(txContext, correlationId, newTransactionInfo);

            // l is the call count taken from the limit rule; it is 1 when the rule is absent or
            // cannot be resolved.
            int l = applyRuleValue(instrumentedObject, methodName, className, methodParams, txContext, exitPointRule, correlationId,
                    newTransactionInfo, log);

            TransactionInfo transactionInfo = beginExitCall(activity, newTransactionInfo, ctx, isAsyncActivity);
            // The code goes on to count the call and build a handle only when attach returns null.
            if (null == transactionInfo) {
                CorrelationFactory.applyIndex(asyncTimer, syncTimer, l);

                // Snapshot tracking collects SnapshotExitCall records, while the other branch
                // builds CallNode entries for the call graph.
                if (txContext.isTrackingExit()) {
                    // A record is created only while the snapshot depth is below MAX_CALL_COUNT
                    // and no snapshot request has been raised yet.
                    if (txContext.getSnapshotDepth() < SnapshotLimits.MAX_CALL_COUNT && !txContext.isSnapshotRequested()) {
                        SnapshotExitCall snapshotCall = createSnapshotExitCall(newTransactionInfo, containerExitCall);
                        txContext.markSnapshot();
                        newTransactionInfo.attachSnapshotCall(snapshotCall);

                        // For a top-level call the buffer is started, and the call is added here
                        // only when no snapshot is active. onMethodEndTracked adds it when one is
                        // active, so with an unchanged count the call is buffered exactly once.
                        if (null == containerExitCall) {
                            txContext.getExitCallBuffer().start();
                            if (transactionHook.getSnapshotManager().getActiveCount() == 0) {
                                txContext.getExitCallBuffer().add(snapshotCall);
                            }
                            return snapshotCall;
                        }

                        containerExitCall.addSnapshotExitCall(snapshotCall);
                        return snapshotCall;
                    }

                    // Once the budget is spent, the request flag is set unless a snapshot is
                    // already pending. Because the check at 164 then fails, later calls skip
                    // record creation.
                    if (!txContext.isSnapshotPending()) {
                        if (log.isDebugEnabled()) {
                            log.debug(TEXTS[16] + SnapshotLimits.MAX_CALL_COUNT + TEXTS[14]);
                        }

                        txContext.setSnapshotRequested(true);
                    }
                } else {
                    long correlationKey = txContext.getCorrelation().getId();

                    CallGraphBuilder callGraphBuilder = transactionHook.getSnapshotManager().getCallGraphBuilder();
                    // A node needs an untracked correlation key, room for one more level, and
                    // spare node capacity. If MAX_DEPTH were 10, a stack depth of 9 gives 9 + 1 =
                    // 10, which is not below 10, so no node is made.
                    if (!callGraphBuilder.isTracked(correlationKey) && txContext.getStackDepth() + 1 < SnapshotLimits.MAX_DEPTH
                            && txContext.getNodeCount() < SnapshotLimits.MAX_NODES) {

                        CallNode callNode = createCallNode(newTransactionInfo, containerExitCall);
                        txContext.markSnapshot();

                        if (null != containerExitCall) {
                            containerExitCall.addChild(callNode);
                        }

                        return callNode;
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug(TEXTS[11] + callGraphBuilder.isTracked(correlationKey) + TEXTS[13]
                                    + txContext.getStackDepth() + TEXTS[12] + txContext.getNodeCount());
                        }
                    }
                }

                // This is reached only when no handle was returned, so the timers set up for this
                // call are released here.
                CorrelationFactory.releaseTimers(newTransactionInfo);
            }

            return null;
        }

        // With no current transaction, the only work is an optional thread dump, then the attach
        // decisions below.
        flushPendingStats();

        if (transactionHook.isTransactionDisabled()) {
            log.debug(TEXTS[7]);
            beginExitCall(activity, TransactionInfo.EMPTY, ctx, isAsyncActivity);
            return null;
        }

        // A synchronous activity with no transaction attaches nothing, while an async one is
        // attached with a null info wrapped in an ActivityHolder.
        if (isAsyncActivity) {
            beginExitCall(activity, null, ctx, isAsyncActivity);
        }

        return null;
    }

    /**
     * Synchronous callers must pass a non-null info or an IllegalArgumentException is thrown.
     * Async callers may pass null, because their info is always wrapped in an ActivityHolder
     * first. The result is whatever ctx.attach returns.
     */
    private TransactionInfo beginExitCall(Object activity, TransactionInfo newTransactionInfo, TransactionContext ctx, boolean isAsyncActivity) {
        if (!isAsyncActivity && newTransactionInfo == null) {
            throw new IllegalArgumentException(TEXTS[21]);
        }
        TransactionInfo returnedTransactionInfo;

        if (isAsyncActivity) {
            ActivityHolder activityInfo = new ActivityHolder(newTransactionInfo);
            newTransactionInfo = activityInfo;
        }

        returnedTransactionInfo = ctx.attach(activity, newTransactionInfo);
        return returnedTransactionInfo;
    }

    private TransactionInfo newExitTransaction(TransactionContext2 ctx) {
        // A context with no component reference is registered with the transaction registry before
        // the info is built.
        if (null == ctx.getComponentRef()) {
            AgentContext.getTransactionRegistry().register(ctx);
        }

        // The new info reuses the context's creation time, not the current time.
        return new TransactionInfo(ctx, false, true, ctx.getCreatedTime());
    }

    /**
     * Resolves how many calls this exit counts for and adds that count to the info. A limit rule
     * with limits enabled gives its fixed limit. Otherwise the value is read from the instrumented
     * call through the rule's argument index and expression, then converted by
     * StringUtils.toIntOrDefault with 1 as the default. Any Throwable is logged and leaves the
     * count at 1.
     */
    private static int applyRuleValue(Object instrumentedObj, String instrumentedMethod, String className, Object[] methodParams,
            TransactionContext2 ctx, ExitPointRule exitPointRule, Long correlation, TransactionInfo newTransactionInfo, Logger log) {

        ExitCallLimitRule limitRule = exitPointRule.getLimitRule();

        int l = 1;
        if (limitRule != null) {
            if (log.isDebugEnabled()) {
                log.debug(TEXTS[24] + limitRule);
            }

            try {
                if (limitRule.isLimitEnabled()) {
                    l = limitRule.getLimit();
                } else {
                    String value = PojoValueResolver.resolveValue(instrumentedObj, instrumentedMethod, className, methodParams,
                            limitRule.getArgIndex(), limitRule.getExpression(), null);

                    if (log.isDebugEnabled()) {
                        log.debug(TEXTS[22] + instrumentedMethod + " " + limitRule.getExpression() + TEXTS[23]
                                + value + "");
                    }

                    l = StringUtils.toIntOrDefault(value, 1);
                }
            } catch (Throwable e) {
                log.error(TEXTS[25], e);
            }
        }

        // The counter is always incremented, even when resolution failed, in which case it uses
        // the default count of 1.
        newTransactionInfo.addCounter(l);

        return l;
    }

    /**
     * Builds the record that onMethodEndTracked later times. base holds the start time in
     * milliseconds, and the detail text depends on whether a container exit call exists.
     */
    private SnapshotExitCall createSnapshotExitCall(TransactionInfo ctx, CallNode cc) {
        SnapshotExitCall snapshotCall = new SnapshotExitCall();

        snapshotCall.setBase(System.currentTimeMillis());
        snapshotCall.setExitPointName(TEXTS[27]);
        if (null != cc) {
            snapshotCall.setDetailString(TEXTS[29] + cc.getExitPointType());
        } else {
            snapshotCall.setDetailString(TEXTS[28]);
        }
        snapshotCall.setToComponentId(AgentContext.getComponentId());
        // The sequence counter is taken from the info's correlation id, the same value that
        // appendCorrelationHeader wrote.
        snapshotCall.setSnapshotSequenceCounter(ctx.getCorrelationId());
        snapshotCall.setCustomActivity(true);

        return snapshotCall;
    }

    /**
     * Builds a call-graph node named after this component and labelled with the info's correlation
     * id; the node is flagged as excluded.
     */
    private CallNode createCallNode(TransactionInfo ctx, CallNode cc) {
        CallNode callNode = new CallNode((CallNodeSource) null);
        if (null != cc) {
            callNode.setDetailString(TEXTS[3] + cc.getExitPointType());
        } else {
            callNode.setDetailString(TEXTS[4]);
        }
        callNode.setName(AgentContext.getComponentId());
        callNode.setLabel(ctx.getCorrelationId());
        callNode.setExcluded(true);

        return callNode;
    }

    /**
     * Records the correlation in the caller chain, then rebuilds the info's correlation id. It
     * extends any existing id with the context's name.
     */
    private void appendCorrelationHeader(TransactionContext2 ctx, Long correlation, TransactionInfo newTransactionInfo) {
        List<CallerChainEntry> callerChain = newTransactionInfo.getExitCalls();

        // An empty chain gets a first entry made of this component's id and the correlation value.
        if (callerChain.isEmpty()) {
            callerChain.add(new CallerChainEntry(AgentContext.getComponentId(), String.valueOf(correlation)));
        } else {
            CallerChainEntry callerChainEntry = callerChain.get(callerChain.size() - 1);
            boolean finished = callerChainEntry.isNameOnly();
            // If the last entry is name-only, its value is filled in; otherwise a new entry is
            // appended. For example, a last entry that already has a value leads to a second
            // entry.
            if (finished) {
                callerChainEntry.setValue(String.valueOf(correlation));
            } else {
                callerChain.add(new CallerChainEntry(AgentContext.getComponentId(), String.valueOf(correlation)));
            }
        }

        StringBuilder correlationHeader = new StringBuilder();

        // A null existing id gives a header made of only the context's name.
        String existingCorrelation = newTransactionInfo.getCorrelationId();
        if (existingCorrelation != null) {
            correlationHeader.append(existingCorrelation);
        }

        if (correlationHeader.length() > 0) {
            correlationHeader.append("");
        }

        correlationHeader.append(ctx.getName());

        newTransactionInfo.setCorrelationId(correlationHeader.toString());
    }

    /**
     * Completes the handle returned by onMethodBeginTracked. A null handle means the begin step
     * tracked nothing, so nothing happens.
     */
    public void onMethodEndTracked(Object instrumentedObject, Object methodTarget, String methodName, String className,
            Object[] methodParams, Throwable exception, Object returnValue, int index) {
        if (instrumentedObject != null) {
            if (instrumentedObject instanceof SnapshotExitCall) {
                final SnapshotExitCall eventElem = (SnapshotExitCall) instrumentedObject;

                // The duration is now minus base, truncated to int milliseconds.
                eventElem.setTimeTakenInMillis((int) (System.currentTimeMillis() - eventElem.getBase()));

                TransactionContext2 ctx = transactionHook.getCurrentTransaction();

                // While a snapshot is active, a non-empty buffer is flushed before this record is
                // added.
                if (ctx.isTrackingExit() && transactionHook.getSnapshotManager().getActiveCount() != 0) {
                    if (!ctx.getExitCallBuffer().getRoot().isEmpty()) {
                        ctx.getExitCallBuffer().flush();
                    }

                    ctx.getExitCallBuffer().add(eventElem);
                }

                // An exception is counted only when ErrorClassifier returns an error for it;
                // otherwise the record stays error-free.
                if (null != exception) {
                    TransactionError error = ErrorClassifier.classify(exception, null);
                    if (null != error) {
                        transactionHook.getErrorRegistry().report(error);

                        eventElem.setErrorCount(1);
                        eventElem.setErrorDetails(error.getDetails());
                        eventElem.setDetailString(TEXTS[2]);
                    }
                }

                // The finished record is passed both to the transaction context and to the
                // buffer's recorder.
                ctx.recordExitCall(eventElem);

                ctx.getExitCallBuffer().getRecorder().record(eventElem);

                return;
            }

            // Any non-null handle that is not a SnapshotExitCall must be a CallNode.
            CallNode callNode = (CallNode) instrumentedObject;
            callNode.computeDuration();

            TransactionError error = null;

            if (null != exception) {
                error = ErrorClassifier.classify(exception, null);
                if (null != error) {
                    transactionHook.getErrorRegistry().report(error);

                    callNode.setDetailString(TEXTS[1]);
                }
            }

            // Metrics are set even when error is null.
            callNode.setMetrics(error);

            // Only top-level nodes are recorded directly on the transaction; nested nodes were
            // already added as children of their container at begin.
            if (null == transactionHook.getCurrentExitCall()) {
                transactionHook.getCurrentTransaction().record(callNode, error);
            }
        }
    }

    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        return TEXTS[30];
    }

    public String getDescription() {
        return TEXTS[26];
    }

    /**
     * A fixed priority of 5000 is reported for every instance.
     */
    public int getPriority() {
        return 5000;
    }

    /**
     * Parameters are required because both name resolution and the limit rule read methodParams.
     */
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    /**
     * The end callback is required because it is the only place where handles get their duration
     * and are recorded.
     */
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public Object passThrough(Object instrumentedObject, Object[] methodParams) {
        // The identity default makes the instrumented object itself the activity that gets
        // attached.
        return instrumentedObject;
    }

    protected boolean shouldSkipExit() {
        // The false default means onMethodBeginTracked drops nested exit calls.
        return false;
    }

    /**
     * Requests a thread dump from ThreadDumpReporter when the configured flag is enabled. Any
     * Throwable is logged at debug level and swallowed, so the dump never breaks the instrumented
     * call.
     */
    private void flushPendingStats() {
        try {
            if (transactionHook.getConfigManager().isEnabled(TEXTS[19])) {
                ThreadDumpReporter.dumpThreads();
            }
        } catch (Throwable throwable) {
            log.debug(TEXTS[20], throwable);
        }
    }

    /**
     * XORs each character with a key that cycles every five positions, so position 7 uses the same
     * key as position 2. The result is interned, so equal texts share one instance.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 'Z';
                    break;
                case 1:
                    key = 'b';
                    break;
                case 2:
                    key = 'S';
                    break;
                case 3:
                    key = '*';
                    break;
                default:
                    key = 'h';
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars).intern();
    }
}
