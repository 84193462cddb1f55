/*
 * Decides, on entry to an instrumented method, whether to start or join tracking of a transaction
 * on the current thread, and finishes that tracking when the method exits. onMethodBeginTracked
 * runs beginTransaction, which checks the thread's existing request context and config source,
 * applies the start guards and match rules, and always runs discovery, live-mode matching and
 * invocation recording in its finally block. The outcome is packed into a flag byte;
 * onMethodEndTracked unpacks it and endTrackedInvocation uses its bits to clear or flush thread
 * state, complete the transaction and release exit calls. Subclasses supply the entry-point type,
 * how a call context is built and what happens when a transaction starts, and can override the
 * guard hooks.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.ServiceLocator;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DiscoveryState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.LiveModeTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MatchPointConfigAdapter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TimeReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionServices;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpTransactionFinalizer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointId;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.FlagEncoder;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.util.TimeSource;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;

/**
 * Abstract base for entry-point interceptors; it also serves as a RequestInfo, so its
 * getEntryPointType is the value that interface exposes.
 */
public abstract class BaseTransactionInterceptor extends AbstractInterceptor implements RequestInfo {
    /**
     * Set once in the no-argument constructor from getLoggerName, then getName, then a fixed name
     * from the string table.
     */
    protected final Logger log;

    /**
     * Mask of bits 1 and 2 of the exit flag byte; endTrackedInvocation skips all completion work
     * when neither bit is set, so the value is 3.
     */
    public static final byte DEFAULT_FLAGS = 1 | 2;

    /**
     * Source of the current thread's TransactionContext and of the snapshot, request-store and
     * pending-data services used on both entry and exit.
     */
    private AgentRuntime transactionContext;
    /**
     * Consulted only in propagateCorrelation; correlation values are copied into a new request
     * context only while this reports active.
     */
    private AgentContext2 agentState;
    /**
     * Receives the captured arguments of an exit hook at method end; stays null if agent services
     * were absent at construction, and that case is checked before enqueueing.
     */
    private TransactionMonitorService2 parameterCapture;

    /**
     * Picks the logger first and then looks up shared agent services, so a subclass that overrides
     * getLoggerName or getName sees its override called during super construction, before its own
     * fields are set.
     */
    public BaseTransactionInterceptor() {
        if (StringUtils.isNotEmpty(getLoggerName())) {
            log = Logger.getLogger(getLoggerName());
        } else if (StringUtils.isNullOrEmpty(this.getName())) {
            // Used when neither a logger name nor an interceptor name is available; the warning
            // that follows records the concrete class so the unnamed interceptor can be found.
            log = Logger.getLogger(stringTable[48]);
            log.warn(stringTable[47] + ReflectionUtils.describe(this.getClass()));
        } else {
            log = Logger.getLogger(getName());
        }

        // Taken from the static agent context at construction; the MonitorContext constructor
        // replaces it afterwards.
        transactionContext = (AgentRuntime) com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getRuntime();
        agentState = AgentContext2.getInstance();
        // Agent services can be absent, for example early in agent start-up, in which case
        // parameterCapture stays null.
        if (AgentKernel.getAgentServices() != null) {
            parameterCapture = AgentKernel.getAgentServices().getTransactionMonitorService();
        }
    }

    /**
     * Runs the default constructor first, so the logger is chosen and the static lookups happen,
     * then overwrites all three collaborators with those from the supplied factory.
     */
    public BaseTransactionInterceptor(MonitorContext transactionContextFactory) {
        this();
        this.transactionContext = transactionContextFactory.getRuntime();
        this.agentState = transactionContextFactory.getAgentState();
        this.parameterCapture = transactionContextFactory.getParameterCapture();
    }

    /**
     * The following flags tell the instrumentation engine to hand the parameters to the begin
     * callback and the return value to the end callback, and to call the end callback at all;
     * endTrackedInvocation depends on being called.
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
     * When true, isPassingRules validates the context instead of matching it against the
     * configured rules.
     */
    public boolean isInstrumentationSuppressed() {
        return false;
    }

    /**
     * Returns either the flag byte from beginTransaction or, when that call created the thread's
     * GuidRegistry, the registry itself carrying the flag byte as its state; the GuidRegistry form
     * makes onMethodEndTracked clear the request store at exit.
     */
    public Object onMethodBeginTracked(Object thisObject, String className, String methodName, Object[] params, int invocationId) {

        final TransactionContext threadState = transactionContext.getCurrentContext();

        // Read before beginTransaction so the code can tell whether a registry appeared during
        // this call rather than existing already.
        final GuidRegistry initialGuidRegistry = threadState.getGuidRegistry();

        Object invocationState = beginTransaction(thisObject, className, methodName, params, invocationId);

        final GuidRegistry finalGuidRegistry = threadState.getGuidRegistry();
        
        // Only a registry that did not exist before the call is returned; if one was already
        // present the plain state goes back, so the request store is not cleared by an inner
        // call's exit.
        if (finalGuidRegistry != null && initialGuidRegistry == null) {           
            finalGuidRegistry.setState(invocationState);
                        
            return finalGuidRegistry;
        }

        return invocationState;
    }

    /**
     * Returns null if a matching transaction has no request context; otherwise returns
     * FlagEncoder's packing of five outcomes: an assigned service endpoint id, discovery reported,
     * live mode matched, config source replaced, and a transaction made active. Failures in the
     * main path are logged and cleaned up, and the finally block still computes the remaining
     * flags.
     */
    private Object beginTransaction(Object thisObject, String className, String methodName, Object[] params, int invocationId) {
        boolean traceEnabled = log.isTraceEnabled();
        boolean debugEnabled = log.isDebugEnabled();

        TransactionContext threadState = transactionContext.getCurrentContext();

        boolean shouldReportTBD = false;
        boolean isLiveMode = false;
        boolean doesMatchPointChange = false;
        boolean isTransActive = false;

        // Non-null means the thread is already inside a transaction, which selects the nested
        // branch below instead of deciding whether to start one.
        TransactionContext2 transactionContext2 = threadState.getRequestContext2();
        final ConfigSource initialConf = threadState.getConfigSource();
        ConfigSource currentConf = initialConf;

        ServiceEndpointId serviceEndpointId = null;

        Switchable bt = null;
        // In live mode any call node already attached to the thread's request context is detached
        // and its call graph closed before this invocation is handled.
        if (this.transactionContext.isLiveModeActive()) {
            detachSnapshot(transactionContext2);
        }

        try {

            // a transaction is already in progress on this thread
            if (transactionContext2 != null) {
                // The trace message is built only when trace logging is on, so the cost of
                // describing the invocation and its parameters is avoided otherwise.
                if (traceEnabled) {
                    log.trace(stringTable[45] + MethodExecutionEnvironment.toString(thisObject, className, methodName, params) + stringTable[40] + transactionContext2 + "");
                }

                // A nested entry point gets its own context and start callback only while the
                // enclosing transaction is capturing a snapshot; otherwise nothing is created here
                // and the finally block builds one for recording.
                if (transactionContext2.isSnapshotCapturing()) {
                    bt = createExecutionContext(threadState, thisObject, className, methodName, params, false, invocationId);
                    if (bt != null) {
                        onTransactionStart(threadState, className, bt);
                    }
                }
            } else {

                // In this base form affinity is valid only when the config source has no owner; an
                // owned source left on the thread is discarded and purged, and the start decision
                // then sees no config source.
                if (currentConf != null && !hasValidAffinity(currentConf, invocationId)) {
                    threadState.discardActiveContext();
                    // The cast assumes every ConfigSource seen here is a RequestContext; any other
                    // implementation would throw ClassCastException, which the catch below logs.
                    final RequestContext rc = (RequestContext) currentConf;

                    rc.purge(CurrentRequestContext.PurgeReason.invalidAffinity);

                    currentConf = null;
                }

                // Determine whether we should start tracking a new transaction
                if (shouldStartTransaction(currentConf, thisObject, className, methodName, params, invocationId)) {
                    if (traceEnabled) {
                        log.trace(stringTable[36] + MethodExecutionEnvironment.toString(thisObject, className, methodName, params) + stringTable[43] + transactionContext2 + "");
                    }

                    // create an execution context for our new transaction
                    bt = createExecutionContext(threadState, thisObject, className, methodName, params, false, invocationId);

                    // Pending data is flushed after the context is built and before the rules run,
                    // so the match rules see a clean runtime.
                    transactionContext.flushPendingData();

                    // Captured before the rules run because matching may activate a transaction;
                    // the else branch uses it to report only a transaction activated by this call.
                    boolean wasTransActivePreStart = threadState.hasActiveTransaction();
                    // A null context from createExecutionContext fails the rules, so nothing is
                    // attached and only the else branch runs.
                    if (isPassingRules(bt, invocationId, isInstrumentationSuppressed())) {

                        // Re-read because matching is what installs the request context on the
                        // thread; the value read at method start was null on this path.
                        transactionContext2 = threadState.getRequestContext2();

                        // no request context available - stop tracking
                        if (transactionContext2 == null) {
                            log.warn(stringTable[41]);
                            return null;
                        }

                        // Correlation values are copied into the request context before the call
                        // info is attached and the correlation id is derived from the business
                        // transaction's start time.
                        propagateCorrelation(transactionContext2, threadState);
                        transactionContext2.attachInfo(bt);
                        setCorrelationId(threadState, transactionContext2);

                        if (debugEnabled) {
                            log.debug(stringTable[46] + transactionContext2.getTransactionName() + "");
                        }

                        // Registers this interceptor with the result handler, which
                        // completeTransaction later calls to compute the status.
                        transactionContext2.getResultHandler().setInterceptor(this);
                        ConfigSource currentConf2 = threadState.getConfigSource();
                        // The config source is read just before releaseTransaction clears the
                        // request context, so the HTTP finalizer at the end of this branch gets
                        // the source as it was at start.
                        releaseTransaction(transactionContext2);

                        // A subclass can veto call-stack attachment and snapshot start for a given
                        // invocation id; the transaction still counts as active.
                        if (isTrackingEnabled(invocationId)) {

                            // Sampled before the call stack is attached, so a capture that had
                            // already begun without a snapshot still triggers a debug event below.
                            boolean isTransStarted = transactionContext2.isSnapshotCapturing();

                            transactionContext.attachCallStack(transactionContext2, getCallStackType());
                            if (DiagSessions.active) {
                                // start hotspot sampling if a diag session is active
                                AHotspotInterceptor.startTransaction(transactionContext2);
                            }

                            // The start callback runs only when capture is on and a snapshot
                            // object exists after the call stack is attached.
                            if (transactionContext2.isSnapshotCapturing() && transactionContext2.getSnapshot() != null) {
                                onTransactionStart(threadState, className, bt);

                                if (AgentDebugEventSender.hasSnapshotListeners) {
                                    transactionContext.getSnapshotManager().reportDebugEvent();
                                }

                            } else if (isTransStarted && AgentDebugEventSender.hasSnapshotListeners) {
                                transactionContext.getSnapshotManager().reportDebugEvent();

                            }
                        }

                        if (debugEnabled) {
                            logTransactionState(threadState, className, methodName, false);
                        }

                        //finalize for http
                        HttpTransactionFinalizer.finalizeTransaction(transactionContext2, currentConf2);
                        // Marks a new transaction started here; it becomes the last argument
                        // passed to FlagEncoder.encodeFlags.
                        isTransActive = true;
                    }
                    else {
                        // The rules rejected the context; a config source still active on the
                        // thread is stamped with the current time and owned by this interceptor,
                        // which makes hasValidAffinity reject it on a later entry.
                        ConfigSource currentConf2 = threadState.getConfigSource();

                        if (currentConf2 != null && currentConf2.isActive()) {
                            currentConf2.setStartTime(TimeSource.now());
                            currentConf2.setOwner(this);
                        }

                        // Reports an active transaction only if one appeared during this call, for
                        // example created by the rules even though they failed.
                        if (threadState.hasActiveTransaction() && !wasTransActivePreStart) {
                            isTransActive = true;
                        }
                    }
                }
            }

        } catch (Throwable t) {
            // The failure is logged with the request context as it was when the exception
            // happened, which may be the one re-read after matching.
            logFailure(thisObject, className, methodName, params, debugEnabled, transactionContext2, stringTable[42], t, log);

            // Marks the context ended and finishes its call graph so a half-started transaction is
            // not left open on the thread.
            finishWithError(transactionContext2, t);
        }

        finally {
            // Runs on every path, including a failure above or the early null return, so
            // discovery, live mode and invocation recording always see the call.
            try {
                // Transaction discovery - indicate if discovery rules have been triggered
                shouldReportTBD = tryDiscoverTransaction(thisObject, className, methodName, params, invocationId);
                // A thread-level override forces the discovery flag even when no discovery rule
                // matched; the live-mode override below works the same way.
                if (threadState.isTransactionOverridden()) {
                    shouldReportTBD = true;
                }

                // is live mode active?
                isLiveMode = matchesLiveMode(thisObject, className, methodName, params, invocationId);
                if (threadState.isLiveOverridden()) {
                    isLiveMode = true;
                }

                // Fetched by entry-point type and passed to the resolver, so recording uses the
                // same per-type config as matching.
                TransactionConfig config = TransactionServices.getConfig(this.getEntryPointType());

                // When no context was built above, one is built now with duringExit set to true,
                // so the resolver always receives a context if thisObject is non-null.
                if (bt == null) {
                    bt = createExecutionContext(threadState, thisObject, className, methodName, params, true, invocationId);
                }

                // The returned id sets the first flag only when it is non-null and reports an
                // assigned id.
                serviceEndpointId = getMatchPointResolver().recordInvocation(threadState, transactionContext2, thisObject, className, methodName, params, invocationId, transactionContext, config, bt);
            } catch (Throwable t) {

                log.error(stringTable[39], t);

            } finally {
                // The context built for this call is released unless something already released
                // it, so a context attached to the transaction is not released twice.
                if (bt != null && !bt.isReleased()) {
                    threadState.releaseTransactionInfo(bt);
                }
            }

            // Identity comparison: the flag is set when a different config source object, or none,
            // is on the thread at the end compared with the start.
            if (initialConf != threadState.getConfigSource()) {
                doesMatchPointChange = true;
            }
        }

        // This is where every flag computed above becomes the single value the instrumentation
        // engine later passes to onMethodEndTracked.
        return FlagEncoder.encodeFlags((serviceEndpointId != null && serviceEndpointId.isIdAssigned()), shouldReportTBD, isLiveMode, doesMatchPointChange, isTransActive);
    }

    /**
     * Logs a failure of the interceptor itself: with the invocation and the transaction, and the stack
     * trace, when debug logging is on; else only the message and the exception.
     */
    private void logFailure(Object thisObject, String className, String methodName, Object[] params, boolean debugEnabled,
                            TransactionContext2 transactionContext2, String message, Throwable t, Logger logger) {
        // At debug level the exception is passed as the throwable, so its stack trace is written;
        // at warn level only its text is appended to the message.
        if (debugEnabled) {
            logger.debug(message + MethodExecutionEnvironment.toString(thisObject, className, methodName, params)
                    + ", " + transactionContext2, t);
        } else {
            logger.warn(message + t);
        }
    }

    /**
     * Clears the request context's held context right after attachment; the call-stack attachment
     * and HTTP finalizer that follow in beginTransaction run on the cleared context.
     */
    public void releaseTransaction(TransactionContext2 transactionContext2) {
        transactionContext2.clearContext();
    }

    /**
     * Copies the thread's correlation key, value and flag into the new request context only while
     * the agent state is active; otherwise they are left as they are.
     */
    private void propagateCorrelation(TransactionContext2 tc2, TransactionContext tc) {
        if (agentState.isActive()) {
            tc2.setCorrelationA(tc.getCorrelationKey());
            tc2.setCorrelationB(tc.getCorrelationValue());
            tc2.setCorrelationC(tc.getCorrelationFlag());
        }
    }

    /**
     * Returns true only when discovery config exists, it has an enabled match point for this
     * entry-point type, the thread is not suppressed, a context can be built and the resolver
     * returns a non-null result, which is then reported.
     */
    private boolean tryDiscoverTransaction(Object thisObject, String className, String methodName, Object[] params, int invocationId) {
        AgentContext4 agctx = AgentKernel.getInstrumentationEngine();
        // Without an instrumentation engine there is no discovery state, so discovery is reported
        // as not triggered.
        if (agctx == null) {
            return false;
        }

        final TransactionContext tc = transactionContext.getCurrentContext();
        final DiscoveryState ds = agctx.getDiscoveryState();

        // A suppressed thread never takes part in discovery, whatever the discovery config says.
        if (tc.isSuppressed()) {
            return false;
        }

        // get active TBD configuration
        TransientBTDiscoveryConfig dc = ds.getDiscoveryConfig();
        if (null == dc) {
            return false;
        }

        // The config map is keyed by entry-point type; a missing map or missing entry ends
        // discovery with false.
        final Map configMap = dc.getConfigMap();

        TransactionMatchPointConfig matchPoint = null;
        if (null != configMap) {
            matchPoint = (TransactionMatchPointConfig) configMap.get(getEntryPointType());
        }

        // The resolver is told not to record this match (last argument false), so discovery
        // matching does not count as a real invocation.
        if (null != matchPoint) {
            // test enable flag
            if (!matchPoint.isEnabled()) {
                return false;
            }
            // create a BT for matching
            Switchable context = createExecutionContext(tc, thisObject, className, methodName, params, false, invocationId);
            if (null != context) {
                boolean autoEnd = false;
                // HTTP contexts are marked forced and reported with autoEnd set, so the reporter
                // can close them itself; other context types are reported with autoEnd false.
                if (context instanceof HttpRequestContext) {
                    autoEnd = true;
                    ((HttpRequestContext) context).markForced(true);
                }

                // The match point is wrapped in MatchPointConfigAdapter so the resolver used for
                // normal matching can evaluate discovery config too.
                String result = getMatchPointResolver().resolveMatch(context, invocationId, new MatchPointConfigAdapter(matchPoint), false);

                if (log.isDebugEnabled()) {
                    log.debug(stringTable[1] + result);
                }

                // A non-null result is the matched transaction name handed to the reporter
                // together with the entry-point type and the context.
                if (null != result) {
                    TransientBTReporter.reportTransaction(result, log, getEntryPointType(), autoEnd, context, ds);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a live-mode session service exists, accepts this entry-point type, a
     * context can be built, and the monitor's checkEntryPoint accepts the call.
     */
    protected boolean matchesLiveMode(Object thisObject, String className, String methodName, Object[] params, int invocationId) {
        AgentContext4 agctx = AgentKernel.getInstrumentationEngine();
        // The session service looked up by the live-mode type is cast to
        // LiveModeTransactionMonitor below, so any service registered under that type must be of
        // that class.
        CommonService commonService = agctx.getSessionService(TransientOperationConstants.SESSION_TYPE.LIVE_MODE);
        if (commonService == null) {
            return false;
        }

        final LiveModeTransactionMonitor liveModeTxMonitor = (LiveModeTransactionMonitor) commonService;
        TransactionEntryPointType entryPointType = this.getEntryPointType();
        // The cheap entry-point type test runs before any context is built, so calls of other
        // types never pay for context creation.
        if (!liveModeTxMonitor.matchesEntryPoint(entryPointType)) {
            return false;
        }

        final TransactionContext tc = this.transactionContext.getCurrentContext();

        boolean isTransStarted = false;
        // Built with duringExit false even though this method runs from beginTransaction's finally
        // block.
        Switchable context = createExecutionContext(tc, thisObject, className, methodName, params, false, invocationId);

        MatchPointResolver resolver = getMatchPointResolver();

        if (null == context) {
            return false;
        }

        // Receives the resolver by entry-point type so live-mode matching uses the same rules as
        // normal matching.
        return liveModeTxMonitor.checkEntryPoint(thisObject, params, entryPointType, context, resolver, invocationId);
    }

    /**
     * Stores the business transaction's start time as the registry's correlation id; for example a
     * start time of 1700 becomes the string "1700".
     */
    private void setCorrelationId(TransactionContext threadState, TransactionContext2 transactionContext2) {
        GuidRegistry gpr = threadState.getGuidRegistry();
        
        if (gpr != null) {
            // A zero start time is treated as unset and leaves the registry's correlation id
            // unchanged.
            long date = transactionContext2.getBusinessTransaction().getStartTime();
            //only valid timestamps 
            if (date != 0) {
                String correlationId = Long.toString(date);
                gpr.setCorrelationId(correlationId);
            }
        }
    }
    
    /**
     * Cleanup after a failure in beginTransaction: marks the request context ended, finishes its
     * call graph if capturing, then flushes the runtime state even when no request context exists.
     */
    private void finishWithError(TransactionContext2 transactionContext2, Throwable t) {
        // a failure during cleanup logs the original throwable
        try {
            if (transactionContext2 != null) {
                // Ending is done under the context's monitor, the same lock completeTransaction
                // holds when it ends the context, so the two updates do not interleave.
                synchronized (transactionContext2) {
                    transactionContext2.setEnded(true);
                }

                if (transactionContext2.isSnapshotCapturing()) {
                    CallGraphEntry callGraph = transactionContext2.getSnapshot();
                    if (callGraph != null) callGraph.finish();
                }
            }

            // Runs with or without a request context, so thread state from the failed begin is not
            // carried into the next invocation.
            transactionContext.flushState();
        } catch (Exception e) {
            log.error(stringTable[0], t);
        }
    }

    /**
     * Hook for subclasses; returning false skips call-stack attachment and snapshot start for the
     * given invocation id while still activating the transaction.
     */
    protected boolean isTrackingEnabled(int invocationId) {
        return true;
    }

    /**
     * Does nothing unless the monitor has request rules; then it marks the HTTP context as sampled
     * according to rtcSuspended and the config source as completed.
     */
    protected void applyRequestFlags(boolean rtcSuspended, HttpRequestContext contextForProcessing, ConfigSource currentConf) {
        if (null != TransactionServices.getMonitor().getRequestRules()) {
            // set HTTP transaction status
            contextForProcessing.setSampled(rtcSuspended);
            if (null != currentConf) {
                currentConf.setCompleted(true);
            }
        }
    }

    /**
     * Exit callback; the first argument is replaced by the state held in an InvocationStateHolder
     * before the flag byte is examined, and the request store is cleared afterwards when the first
     * argument is a GuidRegistry.
     */
    public void onMethodEndTracked(Object thisObject, Object invocationState, String className, String methodName, Object[] params, Throwable tw, Object returnVal, int invocationId) {
        Object state = thisObject;
        // Without this unwrapping, a registry returned by onMethodBeginTracked would fail the Byte
        // test in endTrackedInvocation and all exit processing would be skipped.
        if (thisObject instanceof InvocationStateHolder) {
            state = ((InvocationStateHolder) thisObject).getState();
        }
        endTrackedInvocation(state, invocationState, className, methodName, params, tw, returnVal, invocationId);

        // Clearing happens after end processing so completion still sees request-store data.
        if (thisObject instanceof GuidRegistry) {
            transactionContext.getRequestStore().clearAll();
        }
    }

    /**
     * Reads the flag byte in thisObject: bit 4 marks the recorder errored, bit 8 clears and bit 16
     * flushes thread state, and bits 1 and 2 select completion and cleanup. For example 13 (1+4+8)
     * records the error state, clears thread state, skips flushing, then treats the transaction as
     * active if a config source is present.
     */
    private void endTrackedInvocation(Object thisObject, Object invocationState, String className, String methodName, Object[] params, Throwable tw, Object returnVal, int invocationId) {
        // Any state that is not a Byte, including the null returned when no request context was
        // found, ends exit processing at once.
        if (thisObject == null || !(thisObject instanceof Byte)) {
            return;
        }

        // Set only when bit 4 is set; the recorder is marked errored exactly when the method
        // exited by throwing.
        final byte shouldCheckServiceEndPoint = (byte) (((byte) thisObject & (byte) 4) == (byte) 4 ? 1 : 0);
        if (shouldCheckServiceEndPoint != 0) {
            getMatchPointResolver().getRecorder().setErrored(null != tw);
        }

        // clear any thread state
        final byte shouldClearState = (byte) ((byte) thisObject & (byte) 8);
        // Bits 8 and 16 are acted on before the DEFAULT_FLAGS test, so they apply even when bits 1
        // and 2 are both clear.
        if (shouldClearState == (byte) 8) {
            final TransactionContext threadState = TransactionServices.getMonitor().getCurrentContext();
            clearState(threadState);
        }

        // flush any thread state
        final byte shouldFlushState = (byte) ((byte) thisObject & (byte) 16);
        if (shouldFlushState == (byte) 16) {
            final TransactionContext threadState = TransactionServices.getMonitor().getCurrentContext();
            flushState(threadState);
        }

        // Re-unboxed to do the bit tests on a plain byte.
        byte flags = (Byte) thisObject;

        // With neither bit 1 nor bit 2 set there is nothing to complete or release, so the method
        // ends after any clear or flush.
        if ((flags & DEFAULT_FLAGS) == 0) {
            return;
        }

        final TransactionContext tc = TransactionServices.getMonitor().getCurrentContext();
        final TransactionContext2 transactionContext2 = tc.getRequestContext2();


        final ConfigSource currentConf = tc.getConfigSource();
        boolean isTransActive = false;
        boolean isRestored = false;

        flags = (Byte) thisObject;
        // Bit 1 counts only when the thread still has a config source, and bit 2 below only when
        // it still has a request context; a set bit with the object gone does nothing.
        if (currentConf != null && (flags & 1) > 0) {
            isTransActive = true;
        }

        // isRestored drives completion, metrics flushing and snapshot registration; isTransActive
        // drives config-source cleanup and discarding the active context.
        if (transactionContext2 != null && (flags & 2) > 0) {
            isRestored = true;
        }

        try {
            // A finished request context is not completed again; an exception is then reported
            // directly by the branch below instead.
            if (transactionContext2 != null && !transactionContext2.isFinished()) {
                if (log.isTraceEnabled()) {
                    log.trace(stringTable[17] + MethodExecutionEnvironment.toString(invocationState, className, methodName, params) + stringTable[27] + transactionContext2 + stringTable[21] + isRestored
                        + stringTable[25] + isTransActive + "");
                }

                // Completion runs only for a restored request context; the exit-detected mark is
                // reset after completion.
                if (isRestored) {
                    completeTransaction(tc, transactionContext2, currentConf, tw);
                    transactionContext2.setExitDetected(false);
                }
            } else if (tw != null) {
                // With no open request context, a thrown exception is still classified and handed
                // to the error reporter, so errors outside tracked transactions are counted.
                Throwable e = tw;

                final TransactionError te = ErrorClassifier.classify(e, null);

                // Always report errors
                TransactionServices.getMonitor().getErrorReporter().report(te);
            }
        } catch (Throwable t) {

            // Uses invocationState in the message because thisObject here is the flag byte, not
            // the instrumented object.
            logFailure(invocationState, className, methodName, params, log.isDebugEnabled(), transactionContext2, stringTable[28], t, log);

        } finally {

            // cleanup
            if (isRestored || isTransActive) {

                // Exit calls are released first, while the config source still holds its exit-call
                // list; the cleanup steps below can discard that source.
                releaseExitPoints(transactionContext2, currentConf, isRestored, isTransActive);

                // Metrics are flushed only for a restored transaction, with isTransActive telling
                // the monitor whether a config source was active too.
                if (isRestored) {
                    TransactionServices.getMonitor().flushMetrics(isTransActive);
                }

                // The restored context is registered with the snapshot registry before its call
                // tree is released from the thread.
                if (tc != null && transactionContext2 != null && isRestored) {
                    transactionContext.getSnapshotRegistry().register(transactionContext2);

                    // Releases the call tree from the thread's context; pending HTTP data still on
                    // the config source is released separately below.
                    tc.releaseTransactionInfo(transactionContext2.getCallTree());

                    // release pending http data that is still attached to the current config
                    ConfigSource currentConfig = tc.getConfigSource();
                    if (null != currentConfig) {
                        HttpRequestContext pendingHttp = currentConfig.getPendingHttp();
                        if (null != pendingHttp && pendingHttp.isActive()) {
                            if (log.isDebugEnabled()) {
                                log.debug(stringTable[18] + pendingHttp + stringTable[20] + transactionContext2 + "");
                            }

                            // release the pending http transaction
                            tc.releaseTransactionInfo(pendingHttp);

                            // clear the reference
                            currentConfig.setPendingHttp((HttpRequestContext) null);
                        }

                        // A config source that reports itself releasable is discarded here, before
                        // the isTransActive branch below runs.
                        if (currentConfig.isReleasable()) {
                            if (log.isDebugEnabled()) {
                                log.debug(stringTable[29] + currentConfig + stringTable[30] + transactionContext2 + "");
                            }

                            // After this the thread has no active context for the next entry
                            // point.
                            tc.discardActiveContext();
                        }
                    }
                }

                // Uses the config source read at the start of exit processing, not the current
                // one, so its pending HTTP data is released even if the thread's source was
                // replaced above.
                if (currentConf != null && isTransActive) {
                    if (currentConf.getPendingHttp() != null) {
                        tc.releaseTransactionInfo(currentConf.getPendingHttp());
                    }
                    // Resets the thread's captured flag once the active transaction's pending data
                    // is released.
                    tc.setCaptured(false);
                }

                // Prefers the request context as the exit hook; the config source is used only
                // when there is no request context and the transaction is active, else there is no
                // hook.
                ExitCallHook hook = transactionContext2 != null ? (ExitCallHook) transactionContext2 : isTransActive ? (ExitCallHook) currentConf : null;

                // Arguments are enqueued only when no snapshot is being captured; a capturing
                // transaction keeps its own arguments.
                if (transactionContext2 == null || !transactionContext2.isSnapshotCapturing()) {
                    if (hook != null && parameterCapture != null) {
                        Object[] params2 = hook.getCapturedArgs();
                        parameterCapture.enqueue(params2);
                    }
                }

                // Done last so the earlier steps can still read the thread's active context.
                if (isTransActive) {
                    tc.discardActiveContext();
                }
            }
        }
    }

    /**
     * The next two helpers delegate to the thread context, so bits 8 and 16 of the flag byte map
     * to clearState and flushState on it.
     */
    private void clearState(TransactionContext threadState) {
        threadState.clearState();
    }

    private void flushState(TransactionContext threadState) {
        threadState.flushState();
    }

    /**
     * Ends a restored transaction: records allocations and closes the snapshot timer under the
     * context's lock, reports any error, gets the status from the result handler, finalizes and
     * registers the snapshot when one is sourced, updates EUM counters and the correlation
     * payload, reports messaging exit calls and boot time, and clears the config source's exit
     * calls.
     */
    private void completeTransaction(TransactionContext tc, TransactionContext2 transactionContext2, ConfigSource configSource, Throwable tw) {
        TransactionMonitor tm = TransactionServices.getMonitor();
        TimeReporter timeReporter = tm.getTimeReporter();
        ServiceLocator serviceLocator = tc.getServiceLocator();
        BusinessTransaction2 businessTransaction = transactionContext2.getBusinessTransaction();

        // Stays -1 when there is no business transaction, and that value is what
        // finalizeTransaction receives.
        long startTime = -1;
        if (businessTransaction != null) {
            startTime = businessTransaction.getStartTime();
        }

        // Holds the context's monitor, as finishWithError does, while the allocation data,
        // snapshot timer and ended flag change.
        synchronized (transactionContext2) {
            if (AHeapCounter.currentHeapCounter.isEnabled()) {
                recordAllocations(transactionContext2);
            }

            // The allocation attribute is added only when heap counting is enabled and after
            // recordAllocations has run above under the same test.
            if (transactionContext2.isSnapshotCapturing()) {
                CallGraphEntry callGraph = transactionContext2.getSnapshot();
                if (callGraph != null) {
                    callGraph.finishTimer();
                    if (AHeapCounter.currentHeapCounter.isEnabled()) {
                        callGraph.addAttribute(stringTable[33], Long.toString(transactionContext2.getAllocations()));
                    }
                }

                // The EUM context is told the snapshot id and that it came from a captured
                // snapshot.
                if (transactionContext2.getEumContext() != null) {
                    transactionContext2.getEumContext().recordSnapshotType(callGraph.getSnapshotId(), true);
                }
            }

            // The context is marked ended while still under the lock, before the error report and
            // the result handler run.
            transactionContext2.setEnded(true);
        }

        // A thrown exception is classified with no extra context and reported whatever the
        // transaction's state.
        if (tw != null) {
            Throwable e = tw;

            final TransactionError te = ErrorClassifier.classify(e, null);

            // Always report errors
            tm.getErrorReporter().report(te);
        }

        // The status is computed once here and later fed to the EUM metrics counter.
        int status = transactionContext2.getResultHandler().complete(transactionContext2, configSource);

        // Correlation data is released before any snapshot finalization that follows.
        CorrelationRegistry.release(transactionContext2);

        // Finalization runs only when no snapshot is being captured but a snapshot source exists;
        // finalizeTransaction can start capture, which the inner test checks.
        if (!transactionContext2.isSnapshotCapturing() && transactionContext2.getSnapshotSource() != null) {

            tm.finalizeTransaction(transactionContext2, startTime);

            // Re-tested after finalizeTransaction because that call can turn capture on; only then
            // is the snapshot registered and EUM error tracking done.
            if (transactionContext2.isSnapshotCapturing()) {
                transactionContext2.getSnapshot().register(transactionContext2);

                // eum - exception tracking
                if (tw != null) {
                    EumContext er = transactionContext2.getEumContext();
                    if (er != null) {
                        er.recordEntryPointErrors();
                    }
                }
            }
        }

        // update the EUM service counter state
        if (EUMConfig.getInstance().isEnabled()) {
            // The metrics counter is attached to the service locator before the status is
            // recorded, but only when EUM is enabled.
            serviceLocator.attachCounter(tc.getMetricsCounter());
            tc.getMetricsCounter().recordStatus(status);
        }

        // The correlation payload is built only for an active service locator and a transaction
        // the monitor tracks.
        if (serviceLocator.isActive()) {
            if (tm.isTracked(transactionContext2)) {
                transactionContext2.setTransactionPayload(CorrelationFactory.build(transactionContext2, configSource, businessTransaction));
            }
        }

        if (transactionContext2.isSnapshotCapturing()) {
            tm.onTransactionComplete(transactionContext2);
            TransactionServices.getMonitor().release(transactionContext2);
        }

        // Applies to JMS and DOTNET_JMS entry points and to any transaction flagged as messaging,
        // and only when there are exit calls.
        if (transactionContext2.hasExitCalls()
            && (this.getEntryPointType() == TransactionEntryPointType.JMS || this.getEntryPointType() == TransactionEntryPointType.DOTNET_JMS || transactionContext2.isMessagingTransaction())) {
            // The last index of this list is read next, so it must hold at least one entry
            // whenever hasExitCalls is true.
            List<CallerChainEntry> exitList = transactionContext2.getExitCallList();

            // the backend is taken from the final exit call
            CallerChainEntry lastNode = exitList.get(exitList.size() - 1);
            String backendName = lastNode.getBackendName();

            TransactionExitPointType exitType = lastNode.getExitType();
            String exitCallSignature = lastNode.getExitDetails();

            TransactionServices.getMonitor().getExitCallReporter().report(backendName, exitList, exitType, exitCallSignature);
        }

        
        // Boot time is reported only when transaction info is attached to the context.
        TransactionInfo transactionInfo = transactionContext2.getTransactionInfo();
        if (transactionInfo != null) {
            timeReporter.reportBootTime(transactionInfo);
        }

        // The exit-call list is cleared last, after the exit calls above have been reported.
        if (configSource != null) {
            configSource.setExitCallList((List) null);
        }

        if (log.isDebugEnabled()) {
            log.debug(stringTable[34] + transactionContext2.getTransactionName() + stringTable[35] + status + "");
        }
    }


    /**
     * Always stores the thread's heap counter snapshot; per-class allocation counts are also sent
     * to the sink, but only in SLOW mode and when both tracker and sink exist.
     */
    private void recordAllocations(TransactionContext2 requestContext) {

        // Record allocations
        requestContext.setHeapSnapshot(AHeapCounter.currentHeapCounter.getForCurrentThread());

        // Get data if slow mode
        if (AHeapCounter.currentHeapCounter.getCurrentMode() == AHeapCounter.Mode.SLOW) {
            // The tracker and its sink may each be absent, in which case only the heap snapshot
            // above is kept.
            AllocationTracker at = TransactionServices.getAllocationTracker();

            if (at != null) {
                AllocationSink allocationSink = at.getSink();
                if (allocationSink != null) {
                    allocationSink.record(requestContext, AHeapCounter.currentHeapCounter.getAllAllocationCountsForCurrentThread());
                }
            }
        }

    }

    /**
     * Reports each exit-call node that carries a context against the request context, then clears
     * the config source's exit calls; it acts only when the config source and request context
     * exist and the transaction was restored.
     */
    private void releaseExitPoints(TransactionContext2 transactionContext2, ConfigSource currentConf, boolean isRestored, boolean protectedState) {
        // An active transaction that was not restored keeps its exit calls, because the clear
        // below is inside this test.
        if (currentConf != null && isRestored && transactionContext2 != null) {
            List<CallNode> list = currentConf.getExitCallList();
            if (list != null) {
                for (CallNode callNode : list) {
                    CallNodeContext callContext = callNode.getContext();
                    if (callContext != null) {
                        ExitCallSource.reportExitCallData(transactionContext2, callContext);
                    }
                }
            }
            // Clears even when the list was null, so the config source ends with no exit calls
            // either way.
            ExitCallSource.clearExitCalls(currentConf);
        }
    }

    /**
     * Looked up on every call from the per-entry-point-type config, so a config change takes
     * effect on the next invocation without caching.
     */
    protected MatchPointResolver getMatchPointResolver() {
        TransactionConfig config = TransactionServices.getConfig(this.getEntryPointType());
        return config.getResolver();
    }

    /**
     * A null context always fails; otherwise the resolver validates it when instrumentation is
     * suppressed and matches it against the rules when not, both with the same per-type config.
     */
    protected boolean isPassingRules(Switchable ti2, int invocationId, boolean instrumentationSuppressed) {
        if (ti2 == null) {
            return false;
        }

        MatchPointResolver recorder = getMatchPointResolver();
        if (instrumentationSuppressed) {
            return recorder.validateTransaction(ti2, invocationId, TransactionServices.getConfig(this.getEntryPointType()));
        } else {
            return recorder.matchTransaction(ti2, invocationId, TransactionServices.getConfig(this.getEntryPointType()));
        }
    }

    /**
     * Returns null for a null thisObject, for example a static method, without calling the
     * subclass; otherwise the subclass builds the context and onContextCreated sees it before it
     * is returned.
     */
    public Switchable createExecutionContext(TransactionContext threadState, Object thisObject, String className, String methodName, Object[] params, boolean duringExit, int invocationId) {
        if (thisObject == null) {
            return null;
        }

        final Switchable ti2 = createMethodCallContext(threadState, thisObject, className, methodName, params, invocationId);

        // The hook receives duringExit, which is true only for the fallback context built in
        // beginTransaction's finally block.
        this.onContextCreated(ti2, threadState, thisObject, className, methodName, params, duringExit);

        return ti2;
    }

    /**
     * Guards are checked in a fixed order and the first failure rejects the call; a frozen monitor
     * or a runtime that is not ready also resets the monitor session, while an invalid runtime
     * does not.
     */
    protected boolean shouldStartTransaction(ConfigSource currentConf, Object thisObject, String className, String methodName, Object[] params, int invocationId) {
        if (!TransactionGuards.isRuntimeValid(transactionContext)) {
            if (log.isTraceEnabled()) {
                log.trace(stringTable[9]);
            }
            return false;
        }

        // Frozen and not-ready states drop the current session so stale data is not carried into
        // the next transaction.
        if (TransactionServices.getMonitor().isFrozen()) {
            // discard the current state
            TransactionServices.getMonitor().resetSession();

            if (log.isTraceEnabled()) {
                log.trace(stringTable[12]);
            }
            return false;
        }

        if (!TransactionGuards.isRuntimeReady(transactionContext)) {
            // discard the current state
            TransactionServices.getMonitor().resetSession();

            if (log.isTraceEnabled()) {
                log.trace(stringTable[13]);
            }
            return false;
        }

        // In this base form isAcceptedInvocation returns false, so an enabled entry type is
        // rejected here unless a subclass overrides it to return true; a disabled entry type skips
        // this test and goes on to the config checks.
        if (!isUnmonitored() && !isAcceptedInvocation(thisObject, className, methodName, params)) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[14] + getEntryPointType() + stringTable[8]);
            }
            return false;
        }

        // Runs after the acceptance test, on the config source left after any purge in
        // beginTransaction.
        if (TransactionGuards.isConfigEmpty(currentConf)) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[11]);
            }
            return false;
        }
        // The mask and flag tests default to accepting every invocation id; subclasses override
        // them to reject.
        if (isRejectedByMask(invocationId)) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[10]);
            }
            return false;
        }
        if (isRejectedByFlag(invocationId)) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[15]);
            }
            return false;
        }
        return true;
    }

    /**
     * Hook that rejects by invocation id; the base form never rejects.
     */
    protected boolean isRejectedByMask(int invocationId) {
        return false;
    }

    protected boolean isRejectedByFlag(int invocationId) {
        return false;
    }

    /**
     * Base form accepts nothing; see the acceptance test in shouldStartTransaction for how this
     * combines with isUnmonitored.
     */
    protected boolean isAcceptedInvocation(Object thisObject, String className, String methodName, Object[] params) {
        return false;
    }

    /**
     * True when the per-entry-point-type config is disabled.
     */
    protected boolean isUnmonitored() {
        return !TransactionServices.getConfig(this.getEntryPointType()).isEnabled();
    }

    /**
     * Passed to attachCallStack when a new transaction starts; subclasses override it to change
     * call-stack handling.
     */
    protected CallStackOptions getCallStackType() {
        return CallStackOptions.DEFAULT;
    }

    /**
     * Builds the context for one invocation; called only with a non-null thisObject, and may
     * return null, which fails the rules and disables discovery and live-mode matching for the
     * call.
     */
    protected abstract Switchable createMethodCallContext(TransactionContext threadState, Object thisObject, String className, String methodName, Object[] params, int pos);

    /**
     * Empty hook called after every context is built, including discovery, live-mode and exit-time
     * contexts.
     */
    protected void onContextCreated(Switchable ti2, TransactionContext threadState, Object thisObject, String className, String methodName, Object[] params, boolean duringExit) {
    }

    @Override
    public abstract TransactionEntryPointType getEntryPointType();

    /**
     * Called when a transaction starts here and when a nested entry point runs inside a capturing
     * transaction, each time with a non-null context.
     */
    protected abstract void onTransactionStart(TransactionContext threadState, String className, Switchable bt);

    /**
     * Writes a thread description at trace level and the business transaction at debug level; the
     * thread's request context must be non-null, which holds where beginTransaction calls it.
     */
    private void logTransactionState(TransactionContext threadState, String className, String methodName, boolean requiresTransaction) {
        if (log.isTraceEnabled()) {
            String tinfo = ThreadDumps.describeThread(Thread.currentThread());
            log.trace(stringTable[6] + tinfo);
        }
        // Any exception while building the message is logged at debug level instead of escaping
        // into the interceptor.
        BusinessTransaction2 btx = threadState.getRequestContext2().getBusinessTransaction();
        try {
            if (btx != null) {
                log.debug(stringTable[2] + btx + stringTable[5] + className + "" + methodName + stringTable[4] + requiresTransaction
                    + stringTable[3] + threadState.getRequestContext2());
            }
        } catch (Exception e) {
            log.debug(stringTable[7], e);
        }
    }

    /**
     * Does nothing unless the request context has a call node; then the node is removed and the
     * call graph is closed if a snapshot is being captured.
     */
    protected void detachSnapshot(TransactionContext2 transactionContext2) {
        if (transactionContext2 != null) {
            // The close happens only when a call node was present, so a capturing context with no
            // call node keeps its call graph open.
            if (transactionContext2.getCallNode() != null) {
                transactionContext2.setCallNode((CallNode) null);

                if (transactionContext2.isSnapshotCapturing()) {
                    CallGraphEntry cg = transactionContext2.getSnapshot();
                    if (cg != null) {
                        cg.close();
                    }
                }
            }
        }
    }

    /**
     * Fixed priority reported to the instrumentation engine for ordering this interceptor against
     * others on the same method.
     */
    public int getPriority() {
        return 9900;
    }

    // boxes a flag byte
    public static Byte boxFlags(byte flags) {
        // Autoboxing goes through Byte.valueOf, which returns a shared cached instance for every
        // byte value, so boxing allocates nothing.
        return flags;
    }

    /**
     * The base form accepts only an unowned config source; invocationId is not used here, so
     * overrides can bring it in.
     */
    public boolean hasValidAffinity(ConfigSource conf,int invocationId) {
        Object owner = conf.getOwner();

        return owner == null;
    }

    /**
     * Null makes the constructor fall back to getName for the logger.
     */
    public String getLoggerName() {
        return null;
    }

    /**
     * Messages used in the log calls above, indexed 0 to 48 and filled once in the static
     * initializer.
     */
    private static final String[] stringTable;

    static {
        // The table has 49 entries; the loop below stores exactly one string per pass until index
        // 48 is filled.
        String[] table = new String[49];
        String[] target = table;
        int index = 0;
        String encoded = "";
        // State -1 selects the default case first, which writes index 0 and moves to state 0; each
        // numbered state writes the current index and advances both.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with a key that cycles through five values by position, so
            // position 5 uses the same key as position 0.
            for (int pos = 0; length > pos; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 98;
                        break;
                    default:
                        key = 25;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interned so equal messages share one string instance.
            String decoded = new String(chars).intern();
            // Trace: pass 1 is state -1 writing index 0, pass 2 is state 0 writing index 1, and so
            // on up to state 46 writing index 47.
            switch (current) {
                case 0:
                    target[index] = decoded;
                    target = table;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = table;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    target = table;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target[index] = decoded;
                    target = table;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target[index] = decoded;
                    target = table;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    target[index] = decoded;
                    target = table;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    target[index] = decoded;
                    target = table;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                case 7:
                    target[index] = decoded;
                    target = table;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue;
                case 8:
                    target[index] = decoded;
                    target = table;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9:
                    target[index] = decoded;
                    target = table;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue;
                case 10:
                    target[index] = decoded;
                    target = table;
                    index = 12;
                    encoded = "";
                    state = 11;
                    continue;
                case 11:
                    target[index] = decoded;
                    target = table;
                    index = 13;
                    encoded = "";
                    state = 12;
                    continue;
                case 12:
                    target[index] = decoded;
                    target = table;
                    index = 14;
                    encoded = "";
                    state = 13;
                    continue;
                case 13:
                    target[index] = decoded;
                    target = table;
                    index = 15;
                    encoded = "";
                    state = 14;
                    continue;
                case 14:
                    target[index] = decoded;
                    target = table;
                    index = 16;
                    encoded = "";
                    state = 15;
                    continue;
                case 15:
                    target[index] = decoded;
                    target = table;
                    index = 17;
                    encoded = "";
                    state = 16;
                    continue;
                case 16:
                    target[index] = decoded;
                    target = table;
                    index = 18;
                    encoded = "";
                    state = 17;
                    continue;
                case 17:
                    target[index] = decoded;
                    target = table;
                    index = 19;
                    encoded = "";
                    state = 18;
                    continue;
                case 18:
                    target[index] = decoded;
                    target = table;
                    index = 20;
                    encoded = "";
                    state = 19;
                    continue;
                case 19:
                    target[index] = decoded;
                    target = table;
                    index = 21;
                    encoded = "";
                    state = 20;
                    continue;
                case 20:
                    target[index] = decoded;
                    target = table;
                    index = 22;
                    encoded = "";
                    state = 21;
                    continue;
                case 21:
                    target[index] = decoded;
                    target = table;
                    index = 23;
                    encoded = "";
                    state = 22;
                    continue;
                case 22:
                    target[index] = decoded;
                    target = table;
                    index = 24;
                    encoded = "";
                    state = 23;
                    continue;
                case 23:
                    target[index] = decoded;
                    target = table;
                    index = 25;
                    encoded = "";
                    state = 24;
                    continue;
                case 24:
                    target[index] = decoded;
                    target = table;
                    index = 26;
                    encoded = "";
                    state = 25;
                    continue;
                case 25:
                    target[index] = decoded;
                    target = table;
                    index = 27;
                    encoded = "";
                    state = 26;
                    continue;
                case 26:
                    target[index] = decoded;
                    target = table;
                    index = 28;
                    encoded = "";
                    state = 27;
                    continue;
                case 27:
                    target[index] = decoded;
                    target = table;
                    index = 29;
                    encoded = "";
                    state = 28;
                    continue;
                case 28:
                    target[index] = decoded;
                    target = table;
                    index = 30;
                    encoded = "";
                    state = 29;
                    continue;
                case 29:
                    target[index] = decoded;
                    target = table;
                    index = 31;
                    encoded = "";
                    state = 30;
                    continue;
                case 30:
                    target[index] = decoded;
                    target = table;
                    index = 32;
                    encoded = "";
                    state = 31;
                    continue;
                case 31:
                    target[index] = decoded;
                    target = table;
                    index = 33;
                    encoded = "";
                    state = 32;
                    continue;
                case 32:
                    target[index] = decoded;
                    target = table;
                    index = 34;
                    encoded = "";
                    state = 33;
                    continue;
                case 33:
                    target[index] = decoded;
                    target = table;
                    index = 35;
                    encoded = "";
                    state = 34;
                    continue;
                case 34:
                    target[index] = decoded;
                    target = table;
                    index = 36;
                    encoded = "";
                    state = 35;
                    continue;
                case 35:
                    target[index] = decoded;
                    target = table;
                    index = 37;
                    encoded = "";
                    state = 36;
                    continue;
                case 36:
                    target[index] = decoded;
                    target = table;
                    index = 38;
                    encoded = "";
                    state = 37;
                    continue;
                case 37:
                    target[index] = decoded;
                    target = table;
                    index = 39;
                    encoded = "";
                    state = 38;
                    continue;
                case 38:
                    target[index] = decoded;
                    target = table;
                    index = 40;
                    encoded = "";
                    state = 39;
                    continue;
                case 39:
                    target[index] = decoded;
                    target = table;
                    index = 41;
                    encoded = "";
                    state = 40;
                    continue;
                case 40:
                    target[index] = decoded;
                    target = table;
                    index = 42;
                    encoded = "";
                    state = 41;
                    continue;
                case 41:
                    target[index] = decoded;
                    target = table;
                    index = 43;
                    encoded = "";
                    state = 42;
                    continue;
                case 42:
                    target[index] = decoded;
                    target = table;
                    index = 44;
                    encoded = "";
                    state = 43;
                    continue;
                case 43:
                    target[index] = decoded;
                    target = table;
                    index = 45;
                    encoded = "";
                    state = 44;
                    continue;
                case 44:
                    target[index] = decoded;
                    target = table;
                    index = 46;
                    encoded = "";
                    state = 45;
                    continue;
                case 45:
                    target[index] = decoded;
                    target = table;
                    index = 47;
                    encoded = "";
                    state = 46;
                    continue;
                case 46:
                    target[index] = decoded;
                    target = table;
                    index = 48;
                    encoded = "";
                    state = 47;
                    continue;
                // State 47 writes index 48, the last slot, and leaves the switch without setting
                // up another pass.
                case 47:
                    target[index] = decoded;
                    break;
                // Reached only on the first pass, when state is still -1.
                default:
                    target[index] = decoded;
                    target = table;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            // Only state 47 reaches this break, which ends the loop after all 49 entries are set.
            break;
        }
        // The array is published to the static field only after every entry is filled.
        stringTable = table;
    }
}
