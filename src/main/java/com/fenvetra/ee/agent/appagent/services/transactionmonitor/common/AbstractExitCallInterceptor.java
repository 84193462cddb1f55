/*
 * Intercepts instrumented methods that call out of the process and tracks each such exit call
 * through the thread's active transaction or config source. On method begin it gets the CallNode
 * held on that ExitCallHook, or creates one through createState. It resolves the call's identity
 * through subclass hooks and registers it with the exit call tracker. On method end it times the
 * node, reports metrics and errors, may build a SnapshotExitCall, and clears the node from the
 * hook when the node matches the invoked object. Subclasses supply state creation, identity
 * resolution, level checks, the exit point type and reporting callbacks.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.ExitCallListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotThresholds;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSampler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcExitCallTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkCallTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapTrackingService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.ExitPointTypes;
import com.fenvetra.ee.agent.util.ResultSets;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state of its own; the per-call CallNode lives on the ExitCallHook, so one
 * instance can serve many threads at once.
 */
public abstract class AbstractExitCallInterceptor extends AbstractInterceptor {
    protected static final int NO_ID = -1;
    /**
     * Returned by getCustomExitPointId by default; hasCustomExitPointId compares against it, so a
     * subclass returning -1 declares no custom exit point.
     */
    protected static final long NO_VALUE = -1L;

    private static final Logger LOG;

    /**
     * Source of the active transaction, config source, filters, trackers, stats and error reporter
     * used by every callback below.
     */
    protected final TransactionMonitor transactionMonitor;

    /**
     * Used here only to supply the configuration passed to the call graph reporter on method
     * begin.
     */
    private final AgentContext4 kernelContext;

    /**
     * Shared by all interceptor instances, because it is static and created once in the static
     * initializer.
     */
    private final static CallStackSampler callStackSampler;

    /**
     * Log message parts and property keys, looked up by index throughout the class, so entries
     * must keep their positions in the encoded array.
     */
    private static final String[] STRINGS;

    static {
        // Log messages and property keys, each XOR-encoded with a repeating five-character key
        String[] encoded = {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        // Decoded once at class load; STRINGS[i] is always the decoded form of encoded[i].
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
        // The logger name goes through the same decoding as the table, but separately, and is set
        // after the table is filled.
        LOG = Logger.getLogger(decode(""));
        callStackSampler = new CallStackSampler();
    }

    /**
     * Each character is XORed with one of five key values chosen by its position modulo 5; for
     * example, index 7 gives 7 % 5 = 2 and uses the third value. XOR undoes itself, so the same
     * routine turns plain text into the stored form. An empty input gives an empty result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }

    /**
     * Uses the default transaction monitor and the kernel's context.
     */
    public AbstractExitCallInterceptor() {
        // Binds to the process-wide default monitor and the kernel's instrumentation engine.
        this.transactionMonitor = AgentContext.getDefaultTransactionMonitor();
        this.kernelContext = AgentKernel.getInstrumentationEngine();
    }

    /**
     * Lets the caller supply the monitor's source and the kernel context in place of the
     * process-wide ones.
     */
    public AbstractExitCallInterceptor(AgentContext agentContext, AgentContext4 kernelContext) {
        this.transactionMonitor = agentContext.getTransactionMonitor();
        this.kernelContext = kernelContext;
    }

    /**
     * All three flags return true, so begin receives the parameters, an end callback is requested,
     * and end receives the return value.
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
   * Captures calls to external systems.
   */
    public Object onMethodBeginTracked(Object invokedObject, String declaringClassName, String methodName, Object[] params, int agentNodePropertiesIndex) {

        // Look up the log level once so the checks below stay cheap
        final Level level = LOG.getEffectiveLevel();
        // Level.isGreaterOrEqual is true when DEBUG is at or above the effective level, that is
        // when the logger is set to DEBUG or anything more verbose; TRACE is checked the same way
        // on the next line.
        final boolean debug = Level.DEBUG.isGreaterOrEqual(level);
        final boolean trace = Level.TRACE.isGreaterOrEqual(level);

        if (trace) {
            LOG.trace(STRINGS[14] + (invokedObject != null ? invokedObject.toString() : STRINGS[4]) + STRINGS[20] + declaringClassName + STRINGS[16] + methodName + STRINGS[8] + Integer.toString(agentNodePropertiesIndex));
        }

        // Either the transaction or the config source may be null here; the checks below decide
        // which one acts as the hook.
        final TransactionContext context = this.transactionMonitor.getTransactionContext();
        TransactionContext2 transaction = this.transactionMonitor.getActiveTransaction();
        ConfigSource configSource = context.getActiveConfigSource();
        // Runs before the no-transaction check, so a call graph may be reported even when nothing
        // is tracking the call; the first argument is true exactly when both the transaction and
        // the config source are missing.
        if (!transactionMonitor.getTransactionContext().isCallGraphDisabled()) {
            // Decide whether we should take a call stack
            CallGraphReporter.reportCallGraph(transaction == null && configSource == null,
                    kernelContext.getConfig(),
                    callStackSampler,
                    getExitPointName(), getExitPointType());
        }

        // With no transaction and no active config source, no state is created. The call is
        // reported with a null transaction only when the level is enabled, tracking without a
        // transaction is on, and the exit point type is not excluded.
        if (transaction == null && (configSource == null || configSource.isInactive())) {
            // no transaction, we also don't care about this exit call
            if (isLevelEnabled(agentNodePropertiesIndex) && this.transactionMonitor.isTrackingWithoutTransaction()
                    && !this.transactionMonitor.getExitCallFilter().isExcluded(getExitPointType(), null)) {
                onBeginExitCall(invokedObject, declaringClassName, methodName, params, null, null, null, agentNodePropertiesIndex);
            }

            // The thread dump check runs only on this untracked path.
            dumpThreadsIfRequested();
            if (debug) {
                LOG.debug(STRINGS[18] + declaringClassName + STRINGS[19] + methodName);
            }
            return null;
        }

        CallNode node = null;

        // Filter-based skipping is checked only after a transaction or active config source is
        // known to exist.
        if (shouldSkipExitCall(transaction)) {
            if (debug) {
                LOG.debug(STRINGS[9]);
            }
            return null;
        }

        try {
            boolean newState = false;

            // Prefers the transaction over the config source. Both cannot be null here, because
            // the branch above returns in that case.
            ExitCallHook hook = transaction != null ? (ExitCallHook) transaction : (ExitCallHook) configSource;
            // A node already on the hook means an enclosing intercepted call on this thread owns
            // the state; this invocation reuses it, and node stays null so the method returns
            // null.
            CallNode state = hook.getCallNode();

            if (state == null) {
                // create call state information
                state = createState(context, this, invokedObject, declaringClassName, methodName, params, agentNodePropertiesIndex);
                if (trace) {
                    LOG.trace(STRINGS[12] + transaction + STRINGS[10] + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, params, null, null) + STRINGS[5] + state);
                }
                // createState may decline to track the call; the hook is then left untouched.
                if (state == null) {
                    if (debug) {
                        LOG.debug(STRINGS[6]);
                    }
                    return null;
                }

                // Storing the node on the hook is what lets the end callback and nested exit calls
                // find it.
                hook.setCallNode(state);
                // newState and node are set only here, so the return value is non-null only when
                // this invocation created the state.
                newState = true;
                node = state;

                final NetworkCallTracker networkTracker = transactionMonitor.getNetworkCallTracker();

                // Pairs with onExitCallEnd in the end callback, which also checks isEnabled before
                // it calls the tracker.
                if (networkTracker.isEnabled()) {
                    networkTracker.onExitCallStart();
                }

            } else {
                if (trace) {
                    LOG.trace(STRINGS[22] + transaction + STRINGS[7] + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, params, null, null) + "");
                }
            }

            // Subclasses decide whether the call's identity must be resolved at begin; when it is
            // not resolved, the node is neither named nor given exit call info.
            if (shouldTrackState(state)) {
                if (debug) {
                    LOG.debug(STRINGS[3] + state.getName());
                }
                if (state.getName() == null && state.getExitCallInfo() == null) {
                    // If resolution fails, the begin hook still runs once, and the node is then
                    // detached so the end callback sees no state and returns early.
                    if (!isExitCallComplete(state, invokedObject, declaringClassName, methodName, params, null, null, hook)) {
                        if (isLevelEnabled(agentNodePropertiesIndex)) {
                            onBeginExitPoint(transaction, state, invokedObject, declaringClassName, methodName, params, null, null, agentNodePropertiesIndex);
                        }
                        // No exit call was resolved, so drop the state created above
                        hook.setCallNode((CallNode) null);
                        if (debug) {
                            LOG.debug(STRINGS[21]);
                        }
                        return null;
                    }
                }
            }

            // Only a newly created node gets the parent link, so nested reuse does not overwrite
            // it. Registration needs a business transaction that is not stopped and a node that is
            // not disabled.
            if (newState) {
                state.setParentLink(hook.getParentLink());
                if (null != transaction && transaction.isBusinessTransaction() && !state.isDisabled()
                        && !transaction.isStopped()) {
                    transactionMonitor.getExitCallTracker().registerExitCall(transaction, getExitPointType(), state);
                }
            }
            // For a reused node that is already in progress, onBeginExitPoint returns early, so
            // the begin hooks fire only once per node.
            if (isLevelEnabled(agentNodePropertiesIndex)) {
                onBeginExitPoint(transaction, state, invokedObject, declaringClassName, methodName, params, null, null, agentNodePropertiesIndex);
            }

            if (debug) {
                LOG.debug(STRINGS[11] + state);
            }
        } catch (Throwable t) {
            // Failures are logged and swallowed so the instrumented method still runs; a node
            // stored on the hook above stays there for the end callback.
            LOG.error(STRINGS[17] + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, params, null, null) + STRINGS[15] + getExitPointType() + STRINGS[23] + transaction, t);
        }
        if (trace) {
            LOG.trace(STRINGS[13] + node);
        }

        // Null unless this invocation created the state.
        return node;
    }

    protected abstract CallNode createState(final TransactionContext context, AbstractExitCallInterceptor abstractExitCallInterceptor,
                           Object invokedObject, String declaringClassName, String methodName, Object[] params, int agentNodePropertiesIndex);

    /**
     * Invoked when we know we are about to start an exit call and meet the criteria for reporting.
     *
     * @param transaction the registered context
     * @param node        the call state.
     * @param agentNodePropertiesIndex call properties index
     */
    private void onBeginExitPoint(TransactionContext2 transaction, CallNode node,
                                  Object invokedObject, String declaringClassName,
                                  String methodName, Object[] params,
                                  Throwable throwable,
                                  Object returnValue, int agentNodePropertiesIndex) {

        // Returns without reporting if the type/node pair is excluded, the context is suspended,
        // or the node is already in progress.
        final TransactionContext context = transactionMonitor.getTransactionContext();
        if (transactionMonitor.getExitCallFilter().isExcluded(getExitPointType(), node)
                || context.isSuspended() ||
                node.isInProgress()) {
            return;
        }

        // A node still without a name is marked complete before the subclass hook runs.
        if (node.getName() == null) {
            node.setComplete(true);
        }

        onBeginExitCall(invokedObject, declaringClassName, methodName, params, throwable, returnValue, transaction, agentNodePropertiesIndex);
        // Set after the callback, so the second call for the same node (for example at end, after
        // begin already ran) becomes a no-op.
        node.setInProgress(true);
    }


    /**
     * Ends an exit call: finds the node on the hook, and when the node matches the invoked object
     * it records timing, metrics, errors and a possible snapshot, then notifies the listener and
     * clears the hook so the next exit call on this thread starts fresh.
     */
    public void onMethodEndTracked(Object invokedObject, Object returnValue, final String declaringClassName, final String methodName, final Object[] params,
                                   Throwable throwable, Object thiz, int agentNodePropertiesIndex) {
        // Look up the log level once so the checks below stay cheap
        final Level level = LOG.getEffectiveLevel();
        final boolean debug = Level.DEBUG.isGreaterOrEqual(level);
        final boolean trace = Level.TRACE.isGreaterOrEqual(level);

        if (trace) {
            LOG.trace(STRINGS[42] + (returnValue != null ? returnValue.toString() : STRINGS[47]) + STRINGS[52] + (invokedObject != null ? invokedObject.toString() : STRINGS[39]) + STRINGS[57] + declaringClassName + STRINGS[46] + methodName + STRINGS[48] + Integer.toString(agentNodePropertiesIndex));
        }

        TransactionContext2 transaction = transactionMonitor.getActiveTransaction();

        final ConfigSource configSource = transactionMonitor.getActiveConfigSource();
        // Unlike begin, only a missing config source sends the call down this untracked path; an
        // inactive one is still used as the hook.
        if (transaction == null && configSource == null) {
            // no transaction, we also don't care about this exit call
            if (isSecondaryLevelEnabled(agentNodePropertiesIndex)) {
                if (transactionMonitor.isTrackingWithoutTransaction()
                        && !this.transactionMonitor.getExitCallFilter().isExcluded(getExitPointType(), null)) {
                    onBeginExitCall(returnValue, declaringClassName, methodName, params, throwable, thiz, null, agentNodePropertiesIndex);
                }
            }

            // Errors are reported even without a transaction, classified with a null path.
            if (throwable != null) {
                transactionMonitor.getErrorReporter().report(ErrorClassifier.classify(throwable, null));
            }

            if (debug) {
                LOG.debug(STRINGS[58] + declaringClassName + STRINGS[44] + methodName);
            }

            return;
        }

        ExitCallHook hook = transaction != null ? (ExitCallHook) transaction : (ExitCallHook) configSource;

        CallNode node = hook.getCallNode();

        if (debug) {
            LOG.debug(STRINGS[51] + (node != null ? node.toString() : STRINGS[54]));
        }

        if (node == null) {
            // no invocation state was created for us.  Means we're not owning the capture of this.
            if (debug) {
                LOG.debug(STRINGS[49]);
            }
            return;
        }

        // Whether the call counts as async depends only on the exit point type.
        final boolean async = ExitPointTypes.isAsync(getExitPointType());
        // Stays true except on the break path below, where it is cleared before cleanup so the
        // listener is not told the call ended.
        boolean notifyStateEnd = true;
        // Breaking out of this labeled block skips the normal cleanup and continues at the code
        // after it, which clears the node without notifying the listener.
        finish:
        {
            try {
                // shouldFinishState returns false by default, so this late resolution happens only
                // in subclasses that override it. If the identity still cannot be resolved, the
                // tracker slot is released and the call is not reported.
                if (shouldFinishState(node) && node.getName() == null && node.getExitCallInfo() == null
                        && !isExitCallComplete(node, returnValue, declaringClassName, methodName, params, throwable, thiz, hook)) {

                    if (isSecondaryLevelEnabled(agentNodePropertiesIndex)) {
                        onBeginExitPoint(transaction, node, returnValue, declaringClassName, methodName, params, throwable, thiz, agentNodePropertiesIndex);
                    }

                    if (transaction != null) {
                        transactionMonitor.getExitCallTracker().releaseExitCall(transaction);
                    }

                    if (debug) {
                        LOG.debug(STRINGS[41]);
                    }
                    break finish;
                }

                if (isSecondaryLevelEnabled(agentNodePropertiesIndex)) {
                    onBeginExitPoint(transaction, node, returnValue, declaringClassName, methodName, params, throwable, thiz, agentNodePropertiesIndex);
                }

                // Only the invocation whose object matches the node does timing and reporting;
                // nested invocations that reused the node skip it.
                if (node.matchesObject(invokedObject)) {
                    final int timeTakenInMillis;
                    try {
                        // The duration must be computed before getDuration reads it.
                        node.computeDuration();
                        timeTakenInMillis = node.getDuration();

                        TransactionError error = null;

                        if (throwable != null) {
                            // The error is classified against the node's path, unlike the
                            // untracked path, which passes null.
                            error = ErrorClassifier.classify(throwable, node.getPath());
                        }

                        SnapshotExitCall call = null;

                        // Metrics are reported before the snapshot is built; both are skipped when
                        // tracking is off, leaving call null.
                        if (isEnabled()) {
                            reportExitCall(returnValue, declaringClassName, methodName, params,
                                    throwable, thiz, transaction, configSource, node, level, error, timeTakenInMillis);
                            call = buildExitCall(returnValue, declaringClassName, methodName,
                                    params, throwable, thiz, transaction, configSource, hook, node, async, timeTakenInMillis, error, level);
                        }

                        final NetworkCallTracker networkTracker = transactionMonitor.getNetworkCallTracker();

                        if (networkTracker.isEnabled()) {
                            // The tracker receives the snapshot call, which is null when none was
                            // built.
                            networkTracker.onExitCallEnd(node, call, transaction);
                        }

                        if (transactionMonitor.shouldCompleteExitCalls()) {
                            hook.completeExitCall(throwable != null, transaction);
                        }

                    } catch (Throwable t) {
                        LOG.error(STRINGS[45] + MethodExecutionEnvironment.toString(returnValue, declaringClassName, methodName, params, throwable, thiz) + STRINGS[56] + getExitPointType() + STRINGS[40] + transaction, t);
                    }
                }
            } catch (Throwable t) {
                // On any failure outside the inner catch, the matching invocation still notifies
                // the listener and clears the hook before rethrowing.
                if (node.matchesObject(invokedObject)) {
                    if (trace) {
                        LOG.trace(STRINGS[55] + hook.toString());
                    }
                    EUMContextManager.notifySnapshot(transaction);
                    notifyStateEnd(returnValue, declaringClassName, params, transaction, node, notifyStateEnd);
                    hook.setCallNode((CallNode) null);
                }
                throw t;
            }

            // Normal completion: the matching invocation notifies the listener with notifyStateEnd
            // still true, then detaches the node.
            if (node.matchesObject(invokedObject)) {
                if (trace) {
                    LOG.trace(STRINGS[53] + hook.toString());
                }
                EUMContextManager.notifySnapshot(transaction);
                notifyStateEnd(returnValue, declaringClassName, params, transaction, node, notifyStateEnd);
                hook.setCallNode((CallNode) null);
            }
            if (trace) {
                LOG.trace(STRINGS[43]);
            }
            return;
        }

        // Reached only through break finish; the node is still cleared, but the listener is not
        // notified.
        notifyStateEnd = false;
        if (node.matchesObject(invokedObject)) {
            if (trace) {
                LOG.trace(STRINGS[50] + hook.toString());
            }
            EUMContextManager.notifySnapshot(transaction);
            notifyStateEnd(returnValue, declaringClassName, params, transaction, node, notifyStateEnd);
            hook.setCallNode((CallNode) null);
        }
    }

    /**
     * Notifies the listener only when match is true, tracking is enabled, the listener is enabled
     * and the transaction is tracked.
     */
    protected void notifyStateEnd(Object invokedObject, String declaringClassName, Object[] params, final TransactionContext2 transaction, final CallNode node,
                                  final boolean match) {
        final TransactionContext context = transactionMonitor.getTransactionContext();
        final ExitCallListener exitCallListener = context.getExitCallListener();
        if (isEnabled() && exitCallListener.isEnabled() && transactionMonitor.isTracked(transaction)) {
            if (match) {
                exitCallListener.onExitCallEnd(node);
            }
        }
    }

    /**
     * Order matters: metrics first unless skipMetrics says otherwise, then the subclass end hook
     * (only inside a transaction), then the error, which is non-null whenever throwable is.
     */
    private void reportExitCall(Object invokedObject, String declaringClassName, String methodName, Object[] params,
                                Throwable throwable, Object returnValue, final TransactionContext2 transaction, final ConfigSource configSource, CallNode node, Level level,
                                final TransactionError error, int timeTakenInMillis) {
        if (Level.TRACE.isGreaterOrEqual(level)) {
            LOG.trace(STRINGS[24] + transaction + STRINGS[25] + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, params, throwable, returnValue) + "");
        }

        if (!skipMetrics()) {
            reportExitCallMetrics(transaction, node, configSource, invokedObject, declaringClassName, methodName, params,
                    throwable, returnValue, timeTakenInMillis, level);
        }

        if (null != transaction) {
            onExitCallEnd(transaction, invokedObject, declaringClassName, methodName,
                    params, throwable, returnValue, node.isFinished());
        }

        if (throwable != null) {
            transactionMonitor.getErrorReporter().report(error);
        }
    }

    /**
     * For example, with an async threshold of 500 ms, an async call taking 600 ms is captured. A
     * sync call is captured unless its node is disabled and it runs below the sync threshold. A
     * node with nested exit calls is always captured.
     */
    protected boolean shouldCaptureSnapshot(CallNode node, int timeTakenInMillis, boolean isAsync) {
        if (node.hasExitCalls()) {
            // Always take snapshot for calls containing exit calls
            return true;
        }

        if (isAsync && timeTakenInMillis >= this.transactionMonitor.getExitCallTracker().getAsyncThreshold()) {
            return true;
        }

        if (!isAsync && (!node.isDisabled() || timeTakenInMillis >= SnapshotThresholds.syncCallThreshold)) {
            return true;
        }

        return false;
    }

    /**
     * Builds the snapshot record for a finished call. It returns null when the node has no name,
     * the hook is stopped, or an async capture already happened for a node without nested calls.
     */
    protected SnapshotExitCall buildExitCall(Object invokedObject, String declaringClassName, String methodName,
                                             Object[] params, Throwable throwable, Object returnValue,
                                             final TransactionContext2 transaction,
                                             final ConfigSource configSource,
                                             ExitCallHook hook, CallNode node,
                                             boolean async, int timeTakenInMillis, TransactionError error, Level level) {
        SnapshotExitCall call = null;

        // Business-transaction calls go through shouldCaptureSnapshot and the exit call tracker;
        // other calls use the fixed rules below.
        final boolean businessTransactionCall = null != transaction && transaction.isBusinessTransaction();

        if (node.getName() != null && !hook.isStopped() &&
                !(async && hook.isAsyncCaptured() && !node.hasExitCalls())) {

            if (businessTransactionCall) {
                if (shouldCaptureSnapshot(node, timeTakenInMillis, async)) {
                    call = newSnapshotExitCall(transaction, declaringClassName, methodName, timeTakenInMillis, error, node, configSource);
                    hook.markCaptured();
                }
            } else if (async && (throwable != null || timeTakenInMillis >= this.transactionMonitor.getExitCallTracker().getAsyncThreshold() || node.hasExitCalls())) {
                call = newSnapshotExitCall(transaction, declaringClassName, methodName, timeTakenInMillis, error, node, configSource);
                hook.markCaptured();
            } else if (!async && (throwable != null || (getExitPointType() == TransactionExitPointType.JMS || getExitPointType() == TransactionExitPointType.CUSTOM_ASYNC) ||
                    timeTakenInMillis >= SnapshotThresholds.syncCallThreshold || node.hasExitCalls())) {
                // Sync calls outside a business transaction get their record from the hook itself,
                // and the error is stored on the hook.
                call = hook.createSnapshotExitCall(true);
                hook.setError(error);
                hook.markCaptured();
            } else if (!async && transaction == null && configSource != null && !node.isDisabled()) {
                // Config-source-only sync calls produce no record, but they still mark the hook
                // captured with its error.
                hook.setError(error);
                hook.markCaptured();
            }

        }

        if (call != null) {
            addCallProperties(call, node);
            // The heap delta property is added only while the global heap counter is enabled.
            if (AHeapCounter.currentHeapCounter.isEnabled()) {
                addTimeTakenProperty(call, node);
            }

            if (!hook.isDetailCaptureDisabled()) {
                onExitCallTracked(node, invokedObject, declaringClassName, methodName, params, throwable, returnValue, call);
            }

            // Async calls are appended to the hook's own list of exit calls as well.
            if (async) {
                hook.addExitCall(call);
            }

            // Outside a business transaction there is no tracker slot, so the call returns without
            // releasing one.
            if (!businessTransactionCall) {
                return call;
            }

            recordCallDetails(transaction, invokedObject, declaringClassName, methodName, params, throwable, returnValue, call, node, level);
            // When DynamicRulesManager_Factory.mode is 0, a recorded business-transaction call
            // keeps its tracker slot; otherwise it falls through to the release below.
            if (DynamicRulesManager_Factory.mode == 0) {
                return call;
            }
        }

        // Releases the tracker slot when no record was made, or when the mode is non-zero.
        if (businessTransactionCall) {
            this.transactionMonitor.getExitCallTracker().releaseExitCall(transaction);
        }

        return call;
    }

    /**
     * Checks whether the return value is a result set.
     */
    private boolean isInstrumentationDisabled(Object returnValue) {
        return ResultSets.isResultSet(returnValue);
    }

    private void recordCallDetails(final TransactionContext2 transaction, Object invokedObject, String declaringClassName, String methodName,
                                   Object[] params, Throwable throwable, Object returnValue, final SnapshotExitCall call, CallNode node, Level level) {
        // Recording comes before the result-set check, so the call is known to the tracker before
        // a result set is tied to it.
        this.transactionMonitor.getExitCallTracker().recordSnapshotExitCall(transaction, call, getExitPointType(), node);

        if (Level.DEBUG.isGreaterOrEqual(level)) {
            LOG.debug(STRINGS[0] + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, params, throwable, returnValue) +
                    STRINGS[1] + call.getTimeTakenInMillis() + STRINGS[2] + getExitPointType());
        }

        if (isInstrumentationDisabled(returnValue)) {
            // keep tracking the result set together with this call
            JdbcExitCallTracker.startTrackingWithCall(returnValue, call);
        }
    }

    /**
     * Constructs a new snapshot exit call
     *
     * @param transaction        the registered context
     * @param declaringClassName the class invoked
     * @param methodName         the method on the class
     * @param timeTakenInMillis  the time taken to perform the exit call
     * @param error              the transaction error
     * @param node               the call state
     * @return a new snapshot exit call
     */
    private SnapshotExitCall newSnapshotExitCall(final TransactionContext2 transaction,
                                                 String declaringClassName, String methodName,
                                                 final int timeTakenInMillis,
                                                 TransactionError error, CallNode node,
                                                 final ConfigSource configSource) {
        final int mode = DynamicRulesManager_Factory.mode;
        final boolean heapTrackingEnabled = node.isHeapTracked();
        SnapshotExitCall call = new SnapshotExitCall();

        // A failed call counts as exactly one error.
        if (error != null) {
            call.setErrorCount(1);
            call.setErrorDetails(getErrorDetails(error));
        }

        call.setCallingMethod(declaringClassName + "" + methodName);

        final int currentDepth = node.getDepth();
        // With a sequence prefix and mode 0, the counter is built from the prefix and the depth;
        // otherwise it is just the depth as text, so depth 3 gives "3".
        final String sequencePrefix = transaction != null ? transaction.getSequencePrefix() : null;
        if (null != sequencePrefix) {
            call.setSnapshotSequenceCounter(sequencePrefix + "" + currentDepth);
            if (mode != 0) {
                call.setSnapshotSequenceCounter(String.valueOf(currentDepth));
            }
        } else {
            call.setSnapshotSequenceCounter(String.valueOf(currentDepth));
        }

        // No time is set when timing is disabled.
        if (isTimingEnabled()) {
            if (heapTrackingEnabled) {
                call.setTimeTakenInNanos(timeTakenInMillis);
                call.setTimeTakenInMillis((int) DateFormatter.nanosToMillis(timeTakenInMillis));
                if (mode != 0) {
                    call.setTimeTakenInMillis(timeTakenInMillis);
                }
            } else {
                call.setTimeTakenInMillis(timeTakenInMillis);
            }
        }

        call.setToComponentId(node.getDisplayName());
        call.setType(getExitPointType());
        call.setExitPointName(getExitPointName());
        call.setCustomExitPointId(getCustomExitPointId(node));
        // Carries the node's nested exit calls into the record.
        call.setNestedAsyncCalls(node.getExitCalls());

        return call;
    }

    /**
     * Override point that lets subclasses shape the error text stored on the snapshot.
     */
    protected String getErrorDetails(TransactionError error) {
        return error.getDetails();
    }

    /**
     * Invoked when an exit call ends inside a transaction.
     *
     * @param transaction        the registered context
     * @param invokedObject      the invoked object
     * @param declaringClassName the class invoked
     * @param methodName         the method on the class
     * @param args               the parameters passed to the method
     * @param throwable          the throwable thrown by the method
     * @param returnValue        the return value of the method
     */
    protected void onExitCallEnd(final TransactionContext2 transaction, Object invokedObject, String declaringClassName, String methodName, Object[] args,
            Throwable throwable, Object returnValue, boolean completed) {
        // allow sub-interceptors to do reporting before the state is finished
    }

    public abstract int getInterceptorId();

    @Override
    public abstract String getName();

    public abstract String getDescription();

    /**
     * Drops the call state that the thread's config source keeps for an exit call made outside a transaction
     * (see onMethodBeginTracked), as the end of the call does.
     */
    protected void resetMethodInterceptionContext() {
        final ConfigSource configSource = transactionMonitor.getActiveConfigSource();
        if (configSource != null) {
            ((ExitCallHook) configSource).setCallNode((CallNode) null);
        }
    }

    /**
     * A short-circuited type is always skipped. A suppressed type is skipped outside a business
     * transaction, and inside one only if it is also suppressed when traced.
     */
    protected boolean shouldSkipExitCall(final TransactionContext2 transaction) {
        if (this.transactionMonitor.getExitCallFilter().isShortCircuited(getExitPointType())) {
            return true;
        } else if (this.transactionMonitor.getExitCallFilter().isSuppressed(getExitPointType())) {
            if (transaction == null || !transaction.isBusinessTransaction()) {
                if (LOG.isTraceEnabled()) {
                    LOG.trace(STRINGS[62] + getExitPointType() + "");
                }
                return true;
            } else {
                if (this.transactionMonitor.getExitCallFilter().isSuppressedWhenTraced(getExitPointType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the call's identity through the subclass's ExitCallInterceptor. It returns false if
     * there is no interceptor, the interceptor is disabled, or an overflow backend is not
     * registered. Otherwise it returns whether the node has an identity after naming.
     */
    public boolean isExitCallComplete(final CallNode node, Object invokedObject, String declaringClassName, String methodName,
                                      Object[] params, Throwable throwable, Object returnValue,
                                      ExitCallHook hook) {
        ExitCallInterceptor interceptor = resolveExitCallStatus(invokedObject, declaringClassName, methodName,
                params, throwable, returnValue, hook, node);
        if (interceptor == null) {
            return false;
        }
        if (!interceptor.isExitCallEnabled()) {
            return false;
        }

        interceptor.resolve(invokedObject, declaringClassName, methodName,
                params, throwable, returnValue, hook, node);

        // An overflow backend marks the node complete, and if registered it is removed from the
        // node's children before naming.
        if (node.getExitCallInfo() != null && node.getExitCallInfo().isOverflowBackend()) {
            node.setComplete(true);

            if (!node.getExitCallInfo().isOverflowBackendRegistered()) {
                return false;
            }
            node.removeChild(node.getExitCallInfo().getOverflowBackend());
        }

        // Naming runs last, so hasIdentity reflects what the resolver and overflow handling left
        // on the node.
        ExitCallNameResolver.resolve(node);

        return node.hasIdentity();
    }


    /**
     * Subclasses return a value other than -1 to report through the custom exit point path.
     */
    protected long getCustomExitPointId(CallNode node) {
        return NO_VALUE;
    }

    /**
     * Subclasses whose custom id can be positive must override this; for CUSTOM types the metrics
     * code calls it only when the id is greater than 0.
     */
    protected String getCustomExitPointName(CallNode node) {
        throw new IllegalStateException(STRINGS[60] + getExitPointType() + STRINGS[59] + getExitPointName());
    }

    private boolean hasCustomExitPointId(CallNode node) {
        return getCustomExitPointId(node) != NO_VALUE;
    }

    /**
     * Snapshot of the call's reporting attributes stored on the node for config-source-only calls.
     * Timing collection is turned off whenever the type is suppressed.
     */
    private CallNodeContext createExitCallInfo(CallNode node, Throwable throwable, int timeTakenInMillis, final String component, ExitCallInfo exitCallInfo) {
        CallNodeContext context = new CallNodeContext();
        context.exitPointType = getExitPointType();
        context.customExitPointId = getCustomExitPointId(node);
        context.exitPointName = getExitPointName();
        context.hasCustomExitPoint = hasCustomExitPointId(node);
        context.displayName = component;
        context.exitCallInfo = exitCallInfo;
        context.hasError = throwable != null;
        context.timeTaken = timeTakenInMillis;
        context.collectTiming = this.transactionMonitor.getExitCallFilter().isSuppressed(getExitPointType()) ? false : isTimingEnabled();
        return context;
    }

    /**
     *
     * @param transaction        the registered context
     * @param node               the call state
     * @param configSource       the active config source
     * @param invokedObject      the invoked object
     * @param declaringClassName the class invoked
     * @param methodName         the method on the class
     * @param args               the parameters passed to the method
     * @param throwable          the throwable thrown by the method
     * @param returnValue        the return value of the method
     * @param timeTakenInMillis  the time taken to perform the exit call
     * @param level              the effective log level
     */
    protected void reportExitCallMetrics(final TransactionContext2 transaction, CallNode node,
                                         final ConfigSource configSource,
                                         Object invokedObject, String declaringClassName, String methodName, Object[] args,
            Throwable throwable, Object returnValue, int timeTakenInMillis, Level level) {
        final int mode = DynamicRulesManager_Factory.mode;
        // Config-source-only calls record no metrics; they only attach a context to the node when
        // the source collects context.
        if (transaction == null && configSource != null) {
            if (node != null && configSource.isCollectingContext()) {
                node.setContext(createExitCallInfo(node, throwable, timeTakenInMillis, node.getName(),
                        node.getExitCallInfo()));
            }
            return;
        }
        try {
            final String component = node.getName();
            final List callPath = transaction.getCallPath();
            final BusinessTransaction2 businessTransaction = transaction.getBusinessTransaction();
            // A transaction without a business transaction reports nothing.
            if (businessTransaction == null) {
                return;
            }
            // Same rule as collectTiming: suppressed types never count as frontend timing.
            final boolean frontend = this.transactionMonitor.getExitCallFilter().isSuppressed(getExitPointType()) ? false : isTimingEnabled();
            // Computed once for the component path; the exit-call-info path below computes it
            // again.
            final long heapDelta = node.computeHeapDelta();
            reported:
            {
                if (component != null) {

                    report:
                    {
                        // For CUSTOM types with a custom id, a positive id uses the subclass name,
                        // while any other id other than -1 (for example 0) uses the default name.
                        // With mode 0 the generic reportCall below is skipped.
                        if (getExitPointType() == TransactionExitPointType.CUSTOM && hasCustomExitPointId(node)) {
                            final String exitPointName;
                            if (getCustomExitPointId(node) > 0) {
                                exitPointName = getCustomExitPointName(node);
                            } else {
                                exitPointName = getExitPointName();
                            }
                            businessTransaction.getExitCallMetrics().reportCustomCall(transaction, component, getExitPointType(), callPath, exitPointName, frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished(), heapDelta);
                            this.transactionMonitor.getExitCallStats().reportCustomCall(transaction, component, getExitPointType(), callPath, exitPointName, frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished());
                            if (mode == 0) {
                                break report;
                            }
                        }

                        businessTransaction.getExitCallMetrics().reportCall(transaction, component, getExitPointType(), getExitPointName(), callPath, frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished(),
                                heapDelta);
                        this.transactionMonitor.getExitCallStats().reportCall(transaction, callPath, component, getExitPointType(), getExitPointName(),
                                frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished(), heapDelta);
                        if (node.getCategory() != null) {
                            this.transactionMonitor.getCategoryStats().record(getExitPointType(), getExitPointName(), timeTakenInMillis, throwable != null);
                        }
                    }

                    // Per-thread allocation counts are sent only for a positive delta in SLOW heap
                    // counter mode, and only if the service and reporter both exist.
                    if (heapDelta > 0 && AHeapCounter.currentHeapCounter.getCurrentMode() == AHeapCounter.Mode.SLOW) {
                        final HeapTrackingService heapTracking = AgentContext.getHeapTrackingService();
                        if (heapTracking != null) {
                            final AllocationReporter allocationReporter = heapTracking.getAllocationReporter();
                            if (allocationReporter != null) {
                                allocationReporter.reportAllocations(transaction, node,
                                        AHeapCounter.currentHeapCounter.getAllAllocationCountsForCurrentThread());
                            }
                        }
                    }

                    // An unfinished node skips backend stats and the exit-call-info reporting.
                    if (!node.isFinished()) {
                        break reported;
                    }
                    this.transactionMonitor.getBackendStats().record(component, getExitPointType(), getExitPointName(),
                            frontend, timeTakenInMillis, throwable != null, node.isHeapTracked());
                    // With mode 0, a named finished call stops here; otherwise it also reaches the
                    // exit-call-info reporting below.
                    if (mode == 0) {
                        break reported;
                    }
                }

                // Reached when the node has no name, or when mode is non-zero. The info comes from
                // the transaction's own call node, not from this node.
                final ExitCallInfo exitCallInfo = transaction.getCallNode().getExitCallInfo();
                if (exitCallInfo != null) {

                    if (getExitPointType() == TransactionExitPointType.CUSTOM && hasCustomExitPointId(node)) {
                        final String exitPointName;
                        if (getCustomExitPointId(node) > 0) {
                            exitPointName = getCustomExitPointName(node);
                        } else {
                            exitPointName = getExitPointName();
                        }
                        businessTransaction.getExitCallMetrics().reportCustomCallInfo(transaction, exitCallInfo, getExitPointType(), callPath, exitPointName, frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished(), node.computeHeapDelta());
                        if (mode == 0) {
                            break reported;
                        }
                    }

                    businessTransaction.getExitCallMetrics().reportCallInfo(transaction, exitCallInfo, getExitPointType(), getExitPointName(), callPath, frontend, timeTakenInMillis, throwable != null, node.isHeapTracked(), node, node.isFinished(), node.computeHeapDelta());
                }
            }

            if (Level.DEBUG.isGreaterOrEqual(level)) {
                LOG.debug(STRINGS[38] + businessTransaction + STRINGS[34] + frontend);
            }
        } catch (Throwable t) {
            // Metric failures are logged at warn and swallowed, so the end callback continues.
            LOG.warn(STRINGS[35]
                    + MethodExecutionEnvironment.toString(invokedObject, declaringClassName, methodName, args, throwable, returnValue) + STRINGS[36]
                    + getExitPointType() + STRINGS[37] + transaction, t);
        }
    }

    /**
     * Subclasses may turn timing off while keeping tracking.
     */
    protected boolean isTimingEnabled() {
        return isEnabled();
    }

    protected boolean skipMetrics() {
        return false;
    }

    /**
     * Returning true enables late identity resolution in the end callback.
     */
    protected boolean shouldFinishState(CallNode node) {
        return false;
    }

    protected void dumpThreadsIfRequested() {
        // Allow a thread dump to be taken
        try {
            // The dump is taken only when the feature flag is on and the exit point type is not
            // suppressed; any failure is logged at debug only.
            if (this.transactionMonitor.getFeatureFlags().isEnabled(STRINGS[27])) {
                if (!this.transactionMonitor.getExitCallFilter().isSuppressed(getExitPointType())) {
                    ThreadDumpReporter.dumpThreads();
                }
            }
        } catch (Throwable t) {
            LOG.debug(STRINGS[26], t);
        }
    }

    /**
     * Controls reporting, snapshot building and listener notification at end.
     */
    protected boolean isEnabled() {
        return isTracking();
    }

    /**
     * Decides at begin whether an unresolved node must be resolved immediately.
     */
    protected abstract boolean shouldTrackState(CallNode node);

    protected abstract ExitCallInterceptor resolveExitCallStatus(Object invokedObject, String declaringClassName, String methodName,
                                                                 Object[] params, Throwable throwable, Object returnValue,
                                                                 ExitCallHook hook, CallNode node);

    /**
     * Gates the begin-side reporting hooks; isSecondaryLevelEnabled plays the same role at end.
     */
    protected abstract boolean isLevelEnabled(int agentNodePropertiesIndex);

    protected abstract boolean isSecondaryLevelEnabled(int agentNodePropertiesIndex);

    protected abstract void onBeginExitCall(Object invokedObject, String declaringClassName, String methodName, Object[] params,
                                            Throwable throwable, Object returnValue, TransactionContext2 transaction,
                                            int agentNodePropertiesIndex);

    protected abstract void onExitCallTracked(CallNode node, Object invokedObject, String declaringClassName, String methodName,
                                                   Object[] params, Throwable throwable, Object returnValue, SnapshotExitCall call);

    protected abstract TransactionExitPointType getExitPointType();

    protected String getExitPointName() {
        final TransactionExitPointType exitPointType = getExitPointType();
        return EnumUtil.nameOf(exitPointType, exitPointType);
    }

    public int getPriority() {
        return 6000;
    }

    /**
     * Adds properties only when the primary or alt count is positive; each counter is added only
     * if positive, giving at most six pairs. For example, a primary count of 2 with all else 0
     * adds one pair.
     */
    private void addCallProperties(SnapshotExitCall call, CallNode node) {
        if (call != null && node != null && (node.getPrimaryCount() > 0 || node.getAltCount() > 0)) {
            List<NameValuePair> properties = new ArrayList<NameValuePair>(6);
            if (node.getPrimaryCount() > 0) {
                properties.add(new NameValuePair(STRINGS[28], Long.toString(node.getPrimaryCount())));
            }
            if (node.getSecondaryTotal() > 0) {
                properties.add(new NameValuePair(STRINGS[30], Long.toString(node.getSecondaryTotal())));
            }
            if (node.getPrimaryTotal() > 0) {
                properties.add(new NameValuePair(STRINGS[32], Long.toString(node.getPrimaryTotal())));
            }
            if (node.getAltCount() > 0) {
                properties.add(new NameValuePair(STRINGS[33], Long.toString(node.getAltCount())));
            }
            if (node.getAltSecondaryTotal() > 0) {
                properties.add(new NameValuePair(STRINGS[29], Long.toString(node.getAltSecondaryTotal())));
            }
            if (node.getAltTotal() > 0) {
                properties.add(new NameValuePair(STRINGS[31], Long.toString(node.getAltTotal())));
            }

            call.addProperties(properties);
        }
    }

    /**
     * Adds the node's heap delta as a property when it is positive; zero or negative deltas add
     * nothing.
     */
    private void addTimeTakenProperty(SnapshotExitCall call, CallNode node) {
        if (call != null && node != null) {
            long heapAllocation = node.computeHeapDelta();
            if (heapAllocation > 0) {
                call.addProperties(new NameValuePair(STRINGS[61], Long.toString(heapAllocation)));
            }
        }
    }

}
