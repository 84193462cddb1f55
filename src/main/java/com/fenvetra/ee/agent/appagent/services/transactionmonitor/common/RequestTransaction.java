/*
 * Holds the state the agent keeps for one business-transaction request on a thread. This covers
 * naming, the reporting and monitoring switches, the caller chain of exit calls, errors, snapshot
 * entries, per-exit-call metrics, socket byte counts and many values that callers hand along. The
 * constructor resolves the request source's reporting and slowness settings, optionally captures
 * the creating thread's stack, and registers the object with AgentRegistry; release() unregisters
 * it. Errors go through reportError into the error tracker's rule evaluator, and exit-call timings
 * build up in metricsMap and callMetricsMap until flushMetrics pushes them out. Socket reads and
 * writes are charged to the kernel context's current call node when one exists, and most members
 * near the end answer from these same fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntryImpl;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotView;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ForwardingErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.MessagePrefixedErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorMarker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorValueWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallBuffer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestClock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TimerStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionCorrelation;
import com.fenvetra.ee.agent.util.AgentRegistry;
import com.fenvetra.ee.agent.util.AgentTaskListener;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.agent.util.CpuTimer;
import com.fenvetra.ee.agent.util.IdGenerator;
import com.fenvetra.ee.agent.util.ReportingGuard;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RequestTransaction extends DelegatingRequestContext implements TransactionContext2, AgentTaskListener {

    /**
     * logger and strings are both filled in by the static block at the end of the class, and the
     * debug messages here are built by picking entries of strings by index.
     */
    private static final Logger logger;
    private String transactionName;
    private final long creationTime;
    private final AgentRuntime contextProvider;
    private BusinessTransaction2 requestSource;
    private BusinessTransaction2 linkedRequest;
    /**
     * The caller chain. Its last entry is what isLastExitComplete, shouldEmitExit and
     * getChainEntry inspect, and setExitCalls replaces the whole list. isLastExitComplete,
     * hasExitCalls and reportError all check for a null list before reading it.
     */
    private List<CallerChainEntry> exitCalls = CollectionUtils.newList();
    private boolean capturesErrors;
    private TransactionTracker errorTracker;
    private boolean stalled;
    private boolean slow;
    /**
     * Holds one ExitCallStats per exit call, so lookups rely on ExitCall's equals and hashCode.
     * recordMetric replaces an entry when its per-class mode changes, and flushing leaves the
     * entries in place.
     */
    private final Map<ExitCall, ExitCallStats> metricsMap = new HashMap<ExitCall, ExitCallStats>();
    private AgentContext2 kernelState;
    private int stallCount;
    private boolean snapshotEnabled;
    private RequestHandler snapshotPolicy;
    private EUMContextManager eumSession;
    private CallGraphEntry snapshot;
    private CallGraph2 callGraph;
    private RequestUserExperience userExperience;
    private TransactionInfo transactionInfo;
    private boolean active = true;
    private String rawUrl;
    private boolean hasCorrelation;
    private long startTime;
    private String sessionId;
    private String routeName;
    private String correlationHeader;
    private String endpoint;
    private CallStackOptions callStack;
    private Switchable userDataRecord;
    private boolean sampled;
    private boolean forced;
    private String traceId;
    private Switchable pendingUserData = null;
    private String correlationKey;
    private CpuTimer cpuTimer;
    private boolean recorded;
    private boolean async = false;
    private static final IdGenerator idGenerator;
    /**
     * Looked up once when the class is initialised; constructors check it for null before
     * resetting a rule, so a runtime without a stats service only skips that reset.
     */
    private static StatsService statsService;
    /**
     * True between a ReportingGuard.enter() and its matching exit(); updateReporting reads it so
     * that each enter is followed by at most one exit.
     */
    private volatile boolean reporting;
    private volatile boolean monitoringEnabled = true;
    private volatile boolean paused = false;
    private volatile boolean reportingEnabled;
    private volatile boolean interruptible;
    private String hostName;
    /**
     * Created on the first getCallMetrics call, which is why flushMetrics has to allow it to be
     * null.
     */
    private HashMap<Long, CallMetrics> callMetricsMap;
    /**
     * The stack of the constructing thread, captured only when stack capture was enabled at
     * construction time; describe and getCallStack read it, and it stays null otherwise.
     */
    private StackTraceElement[] stackTrace;
    private boolean flaggedForSave;
    private boolean needsExit;
    /**
     * The only identity equals and hashCode use. It is drawn from the shared idGenerator at
     * construction, narrowed from long to int, and never changes afterwards.
     */
    private final int hashValue;
    private String externalId;
    private String externalParent;
    private long startNanos;
    private static final String[] strings;

    /**
     * Uses the current thread, the agent runtime from AgentContext and the kernel context
     * instance, then hands off to the four-argument constructor.
     */
    public RequestTransaction(BusinessTransaction2 requestSource) {
        this(requestSource, ThreadDumps.currentThread(), AgentContext.getRuntime(), AgentContext2.getInstance());
    }

    public RequestTransaction(BusinessTransaction2 requestSource, AgentRuntime contextProvider) {
        this(requestSource, ThreadDumps.currentThread(), contextProvider, AgentContext2.getInstance());
    }

    public RequestTransaction(BusinessTransaction2 requestSource, Thread t) {
        this(requestSource, t, AgentContext.getRuntime(), AgentContext2.getInstance());
    }

    /**
     * Display name, reporting and slowness all come from the request source. With a null source
     * those three steps are skipped, so the transaction starts with no display name set, not
     * reporting and not slow. contextProvider is dereferenced for the transaction context whether
     * or not a source is given, so it must be non-null.
     */
    public RequestTransaction(BusinessTransaction2 requestSource, Thread t, AgentRuntime contextProvider, AgentContext2 ks) {
        super(t);
        // The long id is cut down to an int here; collisions after narrowing would make two
        // distinct transactions compare equal.
        this.hashValue = (int) idGenerator.nextId();
        this.requestSource = requestSource;
        this.contextProvider = contextProvider;
        this.kernelState = ks;
        if(requestSource != null) {
            this.setDisplayName(requestSource.getInternalName());
            long requestId = this.requestSource.getId();
            // When the source asks for reporting, its rule statistics are reset first, if a stats
            // service exists. setReportingEnabled(true) then runs updateReporting, which enters
            // ReportingGuard at once because monitoringEnabled starts out true.
            if(requestSource.isReportingRequested()) {
                if(statsService != null) {
                    statsService.resetRule(requestId);
                }
                this.setReportingEnabled(true);
            }

            // Slowness is decided here, once, from the slow-request policy, the threshold settings
            // and the threshold context; after construction it changes only through setSlow.
            if(contextProvider.getSlowRequestPolicy().isSlow(requestId, contextProvider.getThresholdSettings(), contextProvider.getThresholdContext())) {
                this.setSlow(true);
            }
        }

        // Captures the stack of the thread running this constructor, which need not be the thread
        // t passed in; describe prints this capture and getCallStack wraps it.
        if(SnapshotSettings2.isStackCaptureEnabled()) {
            this.stackTrace = ThreadDumps.getThreadStackTrace(Thread.currentThread());
        }

        AgentRegistry.getInstance().register(this);
        this.creationTime = Clock.now();
        // The host name is read once, here. createCallGraphEntry uses this cached value, while
        // createSnapshot asks the transaction context again each time.
        TransactionContext ctx = contextProvider.getTransactionContext();
        if(ctx != null) {
            this.hostName = ctx.getHostName();
        }

        // Each transaction starts with its own counter at zero; setLockHolder can later replace it
        // with a counter that other holders share.
        this.lockHolder = new AtomicCounter(0);
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * The flag is raised only while the kernel state is active, and nothing in this class lowers
     * it again.
     */
    @Override
    public void setInterruptible() {
        if(this.kernelState.isActive()) {
            this.interruptible = true;
        }

    }

    @Override
    public boolean isInterruptible() {
        // Reports false whenever the kernel state is inactive, whatever the stored flag says.
        return this.kernelState.isActive()?this.interruptible:false;
    }

    @Override
    public BusinessTransaction2 getRequestSource() {
        return this.requestSource;
    }

    /**
     * Null when the transaction has no request source.
     */
    @Override
    public String getRequestName() {
        return this.requestSource != null?this.requestSource.getName():null;
    }

    @Override
    public TransactionTracker getErrorTracker() {
        return this.errorTracker;
    }

    @Override
    public void setErrorTracker(TransactionTracker errorTracker) {
        this.errorTracker = errorTracker;
    }

    @Override
    public void setExitCalls(List<CallerChainEntry> exitCalls) {
        this.exitCalls = exitCalls;
    }

    @Override
    public boolean isCapturesErrors() {
        return this.capturesErrors;
    }

    @Override
    public void setCapturesErrors(boolean capturesErrors) {
        this.capturesErrors = capturesErrors;
    }

    /**
     * The same entry as getSnapshot, typed as a SnapshotView; it is null until setSnapshot stores
     * one.
     */
    public SnapshotView getSnapshotOrNull() {
        return this.getSnapshot();
    }

    @Override
    public boolean isStalled() {
        return this.stalled;
    }

    @Override
    public void setStalled(boolean stalled) {
        this.stalled = stalled;
    }

    @Override
    public void setSlow(boolean slow) {
        this.slow = slow;
    }

    @Override
    public boolean isSlow() {
        return this.slow;
    }

    @Override
    public CallGraphEntry createSnapshot(String sessionId, String requestId, SnapshotManager snapshotManager) {
        return this.createSnapshot(sessionId, requestId, snapshotManager, null);
    }

    /**
     * Builds a new call-graph entry for this transaction but does not store it; callers keep it
     * through setSnapshot. Host and application names are passed only when the transaction context
     * exists and includes host info, and the EUM guid only when an EUM session is attached. That
     * session is then told the snapshot's session id with a false flag. With debug logging on, the
     * request source must be non-null for the log line.
     */
    @Override
    public CallGraphEntry createSnapshot(String sessionId, String requestId, SnapshotManager snapshotManager, SnapshotOptions options) {
        String eumGuid = this.eumSession != null?this.eumSession.getGuid():null;
        TransactionContext ctx = this.contextProvider.getTransactionContext();
        String hostName = null;
        String appName = null;
        if(ctx != null && ctx.includesHostInfo()) {
            hostName = ctx.getHostName();
            appName = ctx.getApplicationName();
        }

        CallGraphEntry result = new CallGraphEntryImpl(this, sessionId, requestId, snapshotManager, options, eumGuid, hostName);
        if(appName != null) {
            result.setApplicationName(appName);
        }

        if(logger.isDebugEnabled()) {
            logger.debug(RequestTransaction.strings[2] + this.getRequestSource().getName() + RequestTransaction.strings[0] + this.getDisplayName() + RequestTransaction.strings[1] + eumGuid);
        }

        if(this.eumSession != null) {
            this.eumSession.notifySnapshot(sessionId, false);
        }

        return result;
    }

    @Override
    public CallGraphEntry getSnapshot() {
        return this.snapshot;
    }

    @Override
    public void setSnapshot(CallGraphEntry snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public List<CallerChainEntry> getExitCalls2() {
        return this.exitCalls;
    }

    /**
     * Despite its name, this asks the tracker whether its rule is active, so errorTracker must
     * already be set. getErrorMessage and getErrors apply the same test and return null when the
     * rule is inactive.
     */
    @Override
    public boolean hasErrorTracker() {
        return this.errorTracker.isRuleActive();
    }

    @Override
    public String getErrorMessage() {
        return this.errorTracker.isRuleActive()?this.errorTracker.getRuleEvaluator().getErrorMessage():null;
    }

    @Override
    public void setSnapshotEnabled(boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    @Override
    public boolean isSnapshotEnabled() {
        return this.snapshotEnabled;
    }

    /**
     * Only reportable errors of the five listed types, on a transaction whose request source has a
     * non-zero id, get a context attached; any other error reaches the evaluator with its context
     * untouched. The return value is whatever the tracker's rule evaluator gives back from
     * addError.
     */
    @Override
    public boolean reportError(TransactionError err) {
        BusinessTransaction2 r = this.getRequestSource();
        if(err.isReportable() && r != null && r.getId() != 0L && (err instanceof ForwardingErrorContext || err instanceof LoggedThrowable || err instanceof ErrorLogSink || err instanceof HttpErrorMarker || err instanceof MessagePrefixedErrorInfo)) {
            long requestId = r.getId();
            // With errors captured and a chain present, the context carries the request id
            // together with the chain, for example CallerChainInfo(42, chain) for id 42. Without
            // that, the context is the boxed request id alone, here 42.
            if(this.capturesErrors && this.exitCalls != null) {
                err.setContext(new ErrorValueWrapper(new CallerChainInfo(requestId, this.exitCalls)));
                if(DynamicRulesManager_Factory.controlFlag == 0) {
                    return this.getErrorTracker().getRuleEvaluator().addError(err);
                }
            }

            err.setContext(new ErrorValueWrapper(new Long(r.getId())));
        }

        return this.getErrorTracker().getRuleEvaluator().addError(err);
    }

    @Override
    public Collection<TransactionError> getErrors() {
        return this.getErrorTracker().isRuleActive()?this.getErrorTracker().getRuleEvaluator().getErrors():null;
    }

    @Override
    public String getTransactionName() {
        return this.transactionName;
    }

    @Override
    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    @Override
    public boolean isMonitoringEnabled() {
        return this.monitoringEnabled;
    }

    /**
     * This and setReportingEnabled both re-run updateReporting, so turning either switch off
     * leaves the reporting guard and turning it back on can enter the guard again.
     */
    @Override
    public void setMonitoringEnabled(boolean monitoringEnabled) {
        this.monitoringEnabled = monitoringEnabled;
        this.updateReporting();
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getRouteName() {
        return this.routeName;
    }

    @Override
    public boolean hasRouteName() {
        return this.routeName != null;
    }

    @Override
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public RequestHandler getSnapshotPolicy() {
        return this.snapshotPolicy;
    }

    @Override
    public void setSnapshotPolicy(RequestHandler snapshotPolicy) {
        this.snapshotPolicy = snapshotPolicy;
    }

    @Override
    public CallGraph2 getCallGraph() {
        return this.callGraph;
    }

    @Override
    public void setCallGraph(CallGraph2 callGraph) {
        this.callGraph = callGraph;
        if(logger.isDebugEnabled()) {
            logger.debug(RequestTransaction.strings[7] + this.toString() + RequestTransaction.strings[8] + (callGraph != null?callGraph.toString():RequestTransaction.strings[6]));
        }

    }

    /**
     * In info-registry mode, the name comes from a TransactionInfo that the runtime's factory
     * creates on the first call. Otherwise it comes from the name registry on the first call and
     * is cached in transactionName. The first call can therefore create state, while
     * getTransactionName alone never triggers that lookup.
     */
    @Override
    public String getDisplayName() {
        if(AgentContext.infoRegistryEnabled) {
            if(this.transactionInfo == null) {
                this.transactionInfo = this.contextProvider.getTransactionInfoFactory().create(this);
            }

            return this.transactionInfo.getName();
        } else {
            if(this.transactionName == null) {
                this.transactionName = AgentContext.getNameRegistry().resolveName(this);
            }

            return this.transactionName;
        }
    }

    /**
     * In info-registry mode, the registry renames the TransactionInfo, and the method returns when
     * DynamicRulesManager_Factory.controlFlag is zero. Otherwise an existing name is renamed in
     * the registry before the field is overwritten. When the constructor calls this,
     * transactionName is still null, so in that mode the name is simply stored.
     */
    @Override
    public void setDisplayName(String newName) {
        if(AgentContext.infoRegistryEnabled) {
            AgentContext.getNameRegistry().rename(this.transactionInfo, newName, this);
            if(DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }

        if(this.transactionName != null) {
            AgentContext.getNameRegistry().rename(this.transactionName, newName, this);
        }

        this.transactionName = newName;
    }

    /**
     * False for a null or empty chain; otherwise it reports whether the last entry has completed.
     * For example, a chain whose third and last entry is still running gives false.
     */
    @Override
    public boolean isLastExitComplete() {
        boolean completed = false;
        if(this.exitCalls != null) {
            int cnt = this.exitCalls.size();
            completed = this.exitCalls.size() != 0 && this.exitCalls.get(cnt - 1).isComplete();
        }

        return completed;
    }

    @Override
    public RequestUserExperience getUserExperience() {
        return this.userExperience;
    }

    @Override
    public void setUserExperience(RequestUserExperience userExperience) {
        this.userExperience = userExperience;
    }

    @Override
    public boolean hasCorrelationHeader() {
        return this.correlationHeader != null;
    }

    @Override
    public void setCorrelationHeader(String correlationHeader) {
        this.correlationHeader = correlationHeader;
    }

    @Override
    public String getCorrelationHeader() {
        return this.correlationHeader;
    }

    @Override
    public boolean isHasCorrelation() {
        return this.hasCorrelation;
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    /**
     * A null or empty endpoint, or one equal to a particular class string constant, is logged at
     * debug level. It is still stored like any other value, so nothing is rejected here.
     */
    @Override
    public void setEndpoint(String endpoint) {
        if(logger.isDebugEnabled() && (!StringUtils.isNotEmpty(endpoint) || endpoint.equals(RequestTransaction.strings[10]))) {
            logger.debug(RequestTransaction.strings[9] + endpoint + "");
        }

        this.endpoint = endpoint;
    }

    @Override
    public long getCreationTime() {
        return this.creationTime;
    }

    @Override
    public void setHasCorrelation(boolean hasCorrelation) {
        this.hasCorrelation = hasCorrelation;
    }

    private boolean completed;
    private boolean cancelled = false;

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public String getRawUrl() {
        return this.rawUrl;
    }

    @Override
    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    @Override
    public Switchable getUserDataRecord() {
        return this.userDataRecord;
    }

    @Override
    public void setUserDataRecord(Switchable userData) {
        this.userDataRecord = userData;
    }

    @Override
    public boolean isSampled() {
        return this.sampled;
    }

    @Override
    public void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    @Override
    public boolean isForced() {
        return this.forced;
    }

    @Override
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    @Override
    public ExitCallHook getTraceSettings() {
        return this.kernelContext;
    }

    @Override
    public String getTraceId() {
        return this.traceId;
    }

    @Override
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public Switchable getPendingUserData() {
        return this.pendingUserData;
    }

    @Override
    public void setPendingUserData(Switchable pendingUserData) {
        this.pendingUserData = pendingUserData;
    }

    @Override
    public boolean isRecorded() {
        return this.recorded;
    }

    @Override
    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    @Override
    public boolean isAsync() {
        return this.async;
    }

    @Override
    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Adds to the running total. A negative increment lowers it, and nothing here stops the count
     * from going below zero.
     */
    @Override
    public void addStalls(int increment) {
        this.stallCount += increment;
    }

    @Override
    public int getStallCount() {
        return this.stallCount;
    }

    @Override
    public void setReportingEnabled(boolean reportingEnabled) {
        this.reportingEnabled = reportingEnabled;
        this.updateReporting();
    }

    @Override
    public boolean isReportingEnabled() {
        return this.reportingEnabled;
    }

    @Override
    public boolean isReporting() {
        return this.reporting;
    }

    /**
     * Keeps ReportingGuard balanced against the two switches. Enter runs only when
     * reportingEnabled and monitoringEnabled are both true and the transaction is not yet
     * reporting; exit runs only when it is reporting and either switch is false. Trace: enabling
     * reporting with monitoring on enters, setMonitoringEnabled(false) exits, and
     * setMonitoringEnabled(true) enters again. Calls with unchanged switches do nothing. Both log
     * lines read the request source's id, so switching requires a request source.
     */
    private void updateReporting() {
        if(this.reportingEnabled && this.monitoringEnabled && !this.reporting) {
            ReportingGuard.enter();
            this.reporting = true;
            logger.debug(RequestTransaction.strings[25] + Long.toString(this.requestSource.getId()) + RequestTransaction.strings[24] + Thread.currentThread().toString());
            if(DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }

        if(this.reporting && (!this.reportingEnabled || !this.monitoringEnabled)) {
            logger.debug(RequestTransaction.strings[23] + Long.toString(this.requestSource.getId()) + RequestTransaction.strings[26] + Thread.currentThread().toString());
            ReportingGuard.exit();
            this.reporting = false;
        }

    }

    /**
     * Equality ignores every field except the id-derived hashValue and requires exactly the same
     * class. hashCode returns the same value, which keeps the two consistent for use in maps and
     * registries.
     */
    @Override
    public boolean equals(Object o) {
        return this == o?true:(o != null && this.getClass() == o.getClass()? this.hashValue == ((RequestTransaction)o).hashValue:false);
    }

    @Override
    public TransactionInfo getTransactionInfo() {
        return this.transactionInfo;
    }

    @Override
    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * When no call-stack options were set, head and tail fall back to CallStackOptions.DEFAULT.
     */
    @Override
    public String getCallStackHead() {
        return this.callStack != null?this.callStack.getHead():CallStackOptions.DEFAULT.getHead();
    }

    @Override
    public String getCallStackTail() {
        return this.callStack != null?this.callStack.getTail():CallStackOptions.DEFAULT.getTail();
    }

    @Override
    public void setCallStack(CallStackOptions callStack) {
        this.callStack = callStack;
    }

    /**
     * True only when the config source has a properties map holding the named property and that
     * property parses as true, ignoring case. For example "TRUE" gives true, while "yes" or a
     * missing property gives false. Unlike the constructor, this does not check the transaction
     * context for null.
     */
    @Override
    public boolean isConfiguredEnabled() {
        ConfigSource configSrc = this.contextProvider.getTransactionContext().getConfigSource();
        if(configSrc != null && configSrc.getProperties() != null) {
            String enabledProperty = configSrc.getProperties().get(RequestTransaction.strings[11]);
            return enabledProperty != null && Boolean.parseBoolean(enabledProperty);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.hashValue;
    }

    @Override
    public BusinessTransaction2 getLinkedRequest() {
        return this.linkedRequest;
    }

    @Override
    public void setLinkedRequest(BusinessTransaction2 linkedRequest) {
        this.linkedRequest = linkedRequest;
    }

    @Override
    public void setEumSession(EUMContextManager eumSession) {
        this.eumSession = eumSession;
    }

    @Override
    public EUMContextManager getEumSession() {
        return this.eumSession;
    }

    /**
     * Builds a one-line description in brackets. It contains the request source and its display
     * name, then the transaction name when set, and the current call node or a placeholder. The
     * error-capture, stalled and correlation flags and the trace id are added only when set,
     * followed by the identity hash. It dereferences kernelContext, so that must be set.
     */
    @Override
    public String toString() {
        int index = DynamicRulesManager_Factory.controlFlag;
        StringBuilder sb = new StringBuilder();
        String otName;
        if(this.requestSource != null) {
            otName = RequestTransaction.strings[20] + this.requestSource.getDisplayName();
            if(index != 0) {
                otName = "";
            }
        } else {
            otName = "";
        }
        sb.append(RequestTransaction.strings[16]).append(RequestTransaction.strings[13] + this.requestSource).append(otName);
        if(this.transactionName != null) {
            sb.append(RequestTransaction.strings[15] + this.transactionName);
        }

        if(this.kernelContext.getCallNode() != null) {
            sb.append(RequestTransaction.strings[14] + this.kernelContext.getCallNode());
            if(index != 0) {
                sb.append(RequestTransaction.strings[12]);
            }
        } else {
            sb.append(RequestTransaction.strings[12]);
        }

        if(this.capturesErrors) {
            sb.append(RequestTransaction.strings[17] + this.capturesErrors);
        }

        if(this.stalled) {
            sb.append(RequestTransaction.strings[21] + this.stalled);
        }

        if(this.hasCorrelation) {
            sb.append(RequestTransaction.strings[18] + this.hasCorrelation);
        }

        if(this.traceId != null) {
            sb.append(RequestTransaction.strings[22] + this.traceId);
        }

        sb.append(RequestTransaction.strings[19] + System.identityHashCode(this));
        sb.append(']');
        return sb.toString();
    }

    private boolean ignored;

    @Override
    public boolean isIgnored() {
        return this.ignored;
    }

    @Override
    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    private boolean discarded;

    @Override
    public boolean isDiscarded() {
        return this.discarded;
    }

    @Override
    public void setDiscarded(boolean discarded) {
        this.discarded = discarded;
    }

    @Override
    public String getCorrelationId() {
        return this.correlationKey;
    }

    @Override
    public void setCorrelationId(String correlationKey) {
        this.correlationKey = correlationKey;
    }

    @Override
    public CpuTimer getCpuTimer() {
        return this.cpuTimer;
    }

    /**
     * Creates the CPU timer on the first recorded sample, so getCpuTimer returns null until one
     * arrives.
     */
    @Override
    public void recordCpuTime(long nanos) {
        if(null == this.cpuTimer) {
            this.cpuTimer = new CpuTimer();
        }

        this.cpuTimer.add(nanos);
    }

    /**
     * Socket totals are kept in two sets. The socket fields count I/O that was also charged to a
     * current call node, and the fallback fields count I/O seen when no call node was current. The
     * public getters report the sum of both sets.
     */
    private long socketReadBytes;
    private long socketWriteBytes;
    private long socketReadSize;
    private long socketWriteSize;
    private int socketReadCount;
    private int socketWriteCount;
    private long fallbackReadBytes;
    private long fallbackWriteBytes;
    private long fallbackReadSize;
    private long fallbackWriteSize;
    private int fallbackReadCount;
    private int fallbackWriteCount;

    /**
     * Does nothing while socket tracking is off. With a current call node, the bytes and size go
     * to that node's primary totals and to the socket counters; without one, they go to the
     * fallback counters. For example, 100 bytes read under a call node and 50 without one give
     * getSocketReadBytes 150 and getSocketReadCount 2. The call-node branch returns early when
     * DynamicRulesManager_Factory.controlFlag is zero.
     */
    public void socketBytesRead(long nread, long size) {
        if(AgentContext.isSocketTrackingEnabled()) {
            CallNode cn = this.kernelContext.getCallNode();
            if(cn != null) {
                cn.accumulatePrimary(nread, size);
                this.socketReadBytes += nread;
                this.socketReadSize += size;
                ++this.socketReadCount;
                if(DynamicRulesManager_Factory.controlFlag == 0) {
                    return;
                }
            }

            this.fallbackReadBytes += nread;
            this.fallbackReadSize += size;
            ++this.fallbackReadCount;
        }
    }

    /**
     * Works like socketBytesRead but for writes, charging the call node's alternate totals instead
     * of its primary ones.
     */
    public void socketBytesWritten(long nwrote, long size) {
        if(AgentContext.isSocketTrackingEnabled()) {
            CallNode cn = this.kernelContext.getCallNode();
            if(cn != null) {
                cn.accumulateAlt(nwrote, size);
                this.socketWriteBytes += nwrote;
                this.socketWriteSize += size;
                ++this.socketWriteCount;
                if(DynamicRulesManager_Factory.controlFlag == 0) {
                    return;
                }
            }

            this.fallbackWriteBytes += nwrote;
            this.fallbackWriteSize += size;
            ++this.fallbackWriteCount;
        }
    }

    @Override
    public int getSocketReadCount() {
        return this.socketReadCount + this.fallbackReadCount;
    }

    @Override
    public long getSocketReadBytes() {
        return this.socketReadBytes + this.fallbackReadBytes;
    }

    @Override
    public long getSocketReadSize() {
        return this.socketReadSize + this.fallbackReadSize;
    }

    @Override
    public int getSocketWriteCount() {
        return this.socketWriteCount + this.fallbackWriteCount;
    }

    @Override
    public long getSocketWriteBytes() {
        return this.socketWriteBytes + this.fallbackWriteBytes;
    }

    @Override
    public long getSocketWriteSize() {
        return this.socketWriteSize + this.fallbackWriteSize;
    }

    /**
     * True once any read or write has been counted in either set.
     */
    @Override
    public boolean hasSocketActivity() {
        return this.socketReadCount + this.fallbackReadCount + this.socketWriteCount + this.fallbackWriteCount > 0;
    }

    /**
     * Nesting depths for socket reads and writes. Each start returns the depth after incrementing
     * and each end the depth after decrementing, so a first read start returns 1 and its end
     * returns 0. Nothing here stops a depth from going negative.
     */
    public int socketReadDepth;
    public int socketWriteDepth;

    public int startOfSocketRead() {
        return ++this.socketReadDepth;
    }

    public int endOfSocketRead() {
        return --this.socketReadDepth;
    }

    public int startOfSocketWrite() {
        return ++this.socketWriteDepth;
    }

    public int endOfSocketWrite() {
        return --this.socketWriteDepth;
    }

    /**
     * Keeps one ExitCallStats per exit call. If the stored stats were built with a per-class
     * setting that differs from isExpensive, they are flushed and replaced. So a call recorded as
     * expensive and then as cheap leaves the first timing flushed and a new cheap entry holding
     * the second one.
     */
    @Override
    public void recordMetric(boolean isExpensive, boolean deferredRoot, ExitCall exitCall, long responseTime) {
        ExitCallStats callstats = this.metricsMap.get(exitCall);
        if(callstats != null && callstats.isPerClass() != isExpensive) {
            callstats.flush();
            callstats = null;
        }

        if(callstats == null) {
            callstats = new ExitCallStats(exitCall, isExpensive);
            this.metricsMap.put(exitCall, callstats);
        }

        callstats.record(responseTime, deferredRoot);
    }

    /**
     * Records directly into the metrics object the caller passes, so isExpensive has no effect on
     * the result.
     */
    @Override
    public void recordMetricValue(boolean isExpensive, CallMetrics callmetrics, long responseTime, boolean deferredRoot) {
        callmetrics.record(responseTime, deferredRoot);
    }

    /**
     * Builds the map lazily and returns the same CallMetrics for a given id on later calls,
     * creating it on first request; the long id is boxed as the map key.
     */
    @Override
    public CallMetrics getCallMetrics(long metricId, boolean invokeDeferredRoot) {
        if(this.callMetricsMap == null) {
            this.callMetricsMap = new HashMap<>();
        }

        CallMetrics result = this.callMetricsMap.get(metricId);
        if(result == null) {
            result = new CallMetrics();
            this.callMetricsMap.put(metricId, result);
        }

        return result;
    }

    public boolean shouldReport() {
        return true;
    }

    /**
     * Extends toString with the monitoring and paused flags, the snapshot entry when one is
     * stored, and the filtered construction-time stack when one was captured.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder(this.toString());
        sb.append(String.format(RequestTransaction.strings[3], new Object[]{Boolean.toString(this.monitoringEnabled), Boolean.toString(this.paused)}));
        if(this.snapshot != null) {
            sb.append(RequestTransaction.strings[4]).append(this.snapshot.toString());
        }

        if(this.stackTrace != null) {
            String astr = ThreadDumps.formatFilteredStackTrace(this.stackTrace);
            sb.append(RequestTransaction.strings[5]).append(astr);
        }

        return sb.toString();
    }

    /**
     * Flushes the exit-call stats and then the call metrics when that map exists. flushAll takes
     * both collections, so CallMetrics is a kind of ExitCallStats. The maps keep their entries
     * afterwards.
     */
    @Override
    public void flushMetrics() {
        this.flushAll(this.metricsMap.values());
        if(this.callMetricsMap != null) {
            this.flushAll(this.callMetricsMap.values());
        }

    }

    /**
     * Flushes the stats in the collection's iteration order; the loop stops after the first one
     * when DynamicRulesManager_Factory.controlFlag is non-zero.
     */
    private void flushAll(Collection<? extends ExitCallStats> allStats) {
        int index = DynamicRulesManager_Factory.controlFlag;
        for(ExitCallStats mc : allStats) {
            mc.flush();
            if(index != 0) {
                break;
            }
        }

    }

    private boolean hasExtraData;

    @Override
    public boolean hasExtraData() {
        return this.hasExtraData;
    }

    @Override
    public void setHasExtraData(boolean hasExtra) {
        this.hasExtraData = hasExtra;
    }

    @Override
    public String getExternalId() {
        return this.externalId;
    }

    @Override
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String getExternalParent() {
        return this.externalParent;
    }

    @Override
    public void setExternalParent(String externalParent) {
        this.externalParent = externalParent;
    }

    @Override
    public void setPendingCalls(List<ComponentInfo> pendingCalls) {
        this.kernelContext.setPendingCalls(pendingCalls);
    }

    @Override
    public List<ComponentInfo> getPendingCalls() {
        return this.kernelContext.getPendingCalls();
    }

    @Override
    public boolean isFlaggedForSave() {
        return this.flaggedForSave;
    }

    @Override
    public void setFlaggedForSave(boolean flagged) {
        this.flaggedForSave = flagged;
    }

    /**
     * True when needsExit was set. Otherwise, if errors are captured and the chain's last entry
     * has a type, the result is true when the exit-point filter reports that type as disabled. In
     * that case the chain must be non-null, because its size is read without a check.
     */
    @Override
    public boolean shouldEmitExit() {
        boolean value = this.needsExit;
        if(!value && this.capturesErrors && this.exitCalls.size() >= 1) {
            CallerChainEntry finalChainEntry = this.exitCalls.get(this.exitCalls.size() - 1);
            if(finalChainEntry != null && finalChainEntry.getType() != null) {
                value = !ExitPointFilter.isEnabled(EnumUtil.resolve(finalChainEntry.getType(), finalChainEntry.getType()));
            }
        }

        return value;
    }

    /**
     * Reads the error flag of the metrics timer held by the TransactionInfo, and gives false when
     * either the info or the timer is missing.
     */
    @Override
    public boolean isLastExitErrored() {
        boolean lastError = false;
        if(this.transactionInfo != null) {
            SyncTransactionTimer timer = this.transactionInfo.getMetricsData();
            lastError = timer != null && timer.isErrored();
        }

        return lastError;
    }

    @Override
    public void setNeedsExit(boolean needsExit) {
        this.needsExit = needsExit;
    }

    @Override
    public String getHostName() {
        return this.hostName;
    }

    @Override
    public void setStartNanos(long startNanos) {
        this.startNanos = startNanos;
    }

    @Override
    public long getStartNanos() {
        return this.startNanos;
    }

    private AtomicCounter lockHolder;

    /**
     * Each call increments the lock-holder counter and returns what increment gives back, so the
     * value changes on every read. If setLockHolder installed a shared counter, calls made
     * elsewhere advance it too.
     */
    @Override
    public int getCounterValue() {
        return this.lockHolder.increment();
    }

    @Override
    public void setLockHolder(AtomicCounter holder) {
        this.lockHolder = holder;
    }

    @Override
    public AtomicCounter getLockHolder() {
        return this.lockHolder;
    }

    // String constants are stored XOR-encoded with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for(int index = 0; index < chars.length; index++) {
            int key;
            // The key depends on the character's position modulo 5, so position 5 uses the same
            // key as position 0. Applying XOR with the same key twice restores the input, and
            // interning the result lets equal constants share one String instance.
            switch(index % 5) {
            case 0:
                key = 119;
                break;
            case 1:
                key = 97;
                break;
            case 2:
                key = 77;
                break;
            case 3:
                key = 25;
                break;
            default:
                key = 122;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // The table holds one encoded entry for each of the 27 slots in strings; the decoding loop
        // would throw if it held fewer.
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""};
        String[] astring = new String[27];
        for(int index = 0; index < astring.length; index++) {
            astring[index] = decode(encoded[index]);
        }
        strings = astring;
        // Class initialisation also sets up the id generator that every instance shares, and
        // fetches the stats service once from the runtime.
        logger = Logger.getLogger(decode(""));
        idGenerator = new IdGenerator();
        statsService = AgentContext.getRuntime().getStatsService();
    }

    // The transaction context's names for what this request already keeps.

    private volatile boolean snapshotRequested;

    @Override
    public boolean isSnapshotRequested() {
        return this.snapshotRequested;
    }

    @Override
    public void setSnapshotRequested(boolean snapshotRequested) {
        this.snapshotRequested = snapshotRequested;
    }

    @Override
    public BusinessTransaction2 getBusinessTransaction() {
        return getRequestSource();
    }

    @Override
    public boolean isBusinessTransaction() {
        // True exactly when a request source was supplied or set, which is also what
        // getEntryPointType and getId rely on.
        return this.requestSource != null;
    }

    @Override
    public com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType getEntryPointType() {
        // Null when there is no request source.
        return this.requestSource != null ? this.requestSource.getEntryPointType() : null;
    }

    @Override
    public String getBtName() {
        return getRequestName();
    }

    @Override
    public List getCallerChain() {
        return getExitCalls2();
    }

    @Override
    public List<CallerChainEntry> getChain() {
        return getExitCalls2();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setCallerChain(List callerChain) {
        setExitCalls((List<CallerChainEntry>) callerChain);
    }

    @Override
    public CallGraphEntry getCallGraphEntry() {
        return getSnapshot();
    }

    @Override
    public CallGraphEntry getSnapshotEntry() {
        return getSnapshot();
    }

    @Override
    public CallGraphEntry getRootCallGraphEntry() {
        return getSnapshot();
    }

    @Override
    public void setSnapshotEntry(CallGraphEntry snapshotEntry) {
        setSnapshot(snapshotEntry);
    }

    @Override
    public boolean hasCallGraph() {
        return getCallGraph() != null;
    }

    @Override
    public String getCorrelationKey() {
        return getCorrelationId();
    }

    @Override
    public void setCorrelationKey(String correlationKey) {
        setCorrelationId(correlationKey);
    }

    @Override
    public boolean usesCorrelationKey() {
        return getCorrelationId() != null;
    }

    @Override
    public boolean isCorrelated() {
        return isHasCorrelation();
    }

    @Override
    public void setCorrelated(boolean correlated) {
        setHasCorrelation(correlated);
    }

    @Override
    public long getCreatedTime() {
        return getCreationTime();
    }

    @Override
    public Thread getCurrentThread() {
        return getThread();
    }

    @Override
    public TransactionTracker getTransactionTracker() {
        return getErrorTracker();
    }

    @Override
    public boolean hasErrors() {
        // False when the tracker's rule is inactive, since getErrors then returns null, and false
        // when the error list is empty.
        Collection<TransactionError> errors = getErrors();
        return errors != null && !errors.isEmpty();
    }

    /** The store of the request's snapshot data (the hook this context delegates to). */
    @Override
    public ExitCallHook getSnapshotState() {
        return getTraceSettings();
    }

    @Override
    public ExitCallHook getRequestDataStore() {
        return getTraceSettings();
    }

    @Override
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext getEumContext() {
        return getEumSession();
    }

    @Override
    public String getUrl() {
        return getRawUrl();
    }

    @Override
    public void setFlagged(boolean flagged) {
        setFlaggedForSave(flagged);
    }

    @Override
    public boolean hasSocketMetrics() {
        return hasSocketActivity();
    }

    @Override
    public TransactionContext2 getTransactionContext() {
        return this;
    }

    // The rest of the transaction context's members. Each answers from what this request keeps; the ones whose
    // callers only hand a value along keep it in a field of their own.

    // (1) other names of members above or of the delegating context
    /** Both the delegating context (snapshot exit calls) and the transaction context (tracker's exit calls) name
     *  this; the list is the one the kernel context keeps. */
    @Override @SuppressWarnings("rawtypes") public List getExitCalls() { return super.getExitCalls(); }
    /**
     * These aliases all return the caller chain kept in this class, not the delegating context's
     * snapshot exit calls.
     */
    @Override public List getCallChain() { return getExitCalls2(); }
    @Override public List getCallPath() { return getExitCalls2(); }
    @Override public List getExitCallList() { return getExitCalls2(); }
    /**
     * Checks the caller chain and tolerates a null list.
     */
    @Override public boolean hasExitCalls() { return this.exitCalls != null && !this.exitCalls.isEmpty(); }
    /**
     * Counts the delegating context's snapshot exit calls, not the caller chain that hasExitCalls
     * checks, so the two can give different answers for the same transaction.
     */
    @Override public int getExitCallCount() { List<SnapshotExitCall> calls = super.getExitCalls(); return calls != null ? calls.size() : 0; }
    /**
     * The last caller-chain entry, or null when the chain is null or empty.
     */
    @Override public Object getChainEntry() { return hasExitCalls() ? this.exitCalls.get(this.exitCalls.size() - 1) : null; }
    @Override public boolean propagatesCallerChain() { return isCapturesErrors(); }
    @Override public CallNode getCurrentCallNode() { return getCallNode(); }
    /**
     * The kernel context's current call node stands for a pending exit here: it counts as handled
     * when there is none, and getActiveExitCall tests the opposite.
     */
    @Override public CallNode getPendingExit() { return this.kernelContext.getCallNode(); }
    @Override public boolean isPendingExitHandled() { return this.kernelContext.getCallNode() == null; }
    @Override public int getNodeCount() { return getCount(); }
    @Override public List getTransactionGroups() { return getTransactions(); }
    @Override public List getSnapshotSegments() { return getSnapshotCalls(); }
    /**
     * Zero when there is no activity list, otherwise its size.
     */
    @Override public int getActivityCount() { List<ComponentInfo> activities = getActivityList(); return activities == null ? 0 : activities.size(); }
    @Override public boolean getActiveExitCall() { return this.kernelContext.getCallNode() != null; }
    @Override public int getCallDepth() { return getNestedDepth(); }
    @Override public int getStackDepth() { return getThreadDepth(); }
    @Override public int getSnapshotDepth() { return getCustomActivityDepth(); }
    @Override public Map getBusinessData() { return getCollectedData(); }
    @Override public void addData(String name, Object value, Set scopes) { addScopedData(name, value, scopes); }
    @Override public boolean addSnapshotData(String name, Object value, Set scopes) { return addScopedData(name, value, scopes); }
    @Override public void addError(TransactionError err) { reportError(err); }
    /**
     * The sink is first turned into a TransactionError by dispatchError; a null result is dropped
     * and never reaches the tracker.
     */
    @Override public void addError(ErrorLogSink sink) { TransactionError err = dispatchError(sink); if(err != null) { reportError(err); } }
    @Override public void recordErrorInfo(TransactionError err) { reportError(err); }
    @Override public void record(CallNode callNode, TransactionError error) { setError(callNode, error); }
    /**
     * The int response time is widened to long for recordMetric.
     */
    @Override public void addExitCall(boolean isExpensive, boolean deferredRoot, ExitCall exitCall, int responseTime) { recordMetric(isExpensive, deferredRoot, exitCall, responseTime); }
    @Override public void recordExitCall(boolean isExpensive, boolean deferredRoot, ExitCall exitCall, int responseTime) { recordMetric(isExpensive, deferredRoot, exitCall, responseTime); }
    @Override public void recordExitCall(SnapshotExitCall exitCall) { addExitCall(exitCall); }
    @Override public void clearContext() { clearState(); }
    @Override public boolean isTraced() { return isTracing(); }
    @Override public void setTracked(boolean tracked) { setTracing(tracked); }
    /**
     * Casts its argument, so passing anything other than a Thread throws ClassCastException.
     */
    @Override public void setThread(Object thread) { setThread((Thread) thread); }
    @Override public boolean isFinished() { return isCompleted(); }
    @Override public void setEnded(boolean ended) { setCompleted(ended); }
    @Override public boolean isExcluded() { return isIgnored(); }
    @Override public boolean isMetricsEnabled() { return isMonitoringEnabled(); }
    @Override public boolean isErrorsReported() { return hasErrors(); }
    @Override public String getErrorDetail() { return getErrorMessage(); }
    /**
     * Null when the transaction is not stalled; a stalled transaction with no recorded reason
     * gives an empty string.
     */
    @Override public String getStallInfo() { return isStalled() ? (this.stallReason != null ? this.stallReason : "") : null; }
    /**
     * True only for a transaction marked slow that has not yet been completed.
     */
    @Override public boolean isInflightSlowSession() { return isSlow() && !isCompleted(); }
    @Override public boolean isTrackingExit() { return this.needsExit; }
    @Override public void setAsyncEnabled(boolean async) { setAsync(async); }
    @Override public void setAsynchronous(boolean async) { setAsync(async); }
    @Override public boolean isAsyncBT() { return isAsync(); }
    @Override public boolean hasAsyncInfo() { return isAsync(); }
    @Override public void setIncomingHeader(String header) { setCorrelationHeader(header); }
    @Override public String getCorrelationPath() { return getCorrelationHeader(); }
    @Override public CallGraphEntry getSnapshotSource() { return getSnapshot(); }
    @Override public void setCallGraphEntry(CallGraphEntry entry) { setSnapshot(entry); }
    @Override public boolean isSnapshotting() { return getSnapshot() != null; }
    @Override public boolean isSnapshotCapturing() { return getSnapshot() != null; }
    @Override public boolean isCollectingSnapshots() { return isSnapshotEnabled(); }
    /**
     * This boolean overload only switches snapshot collection on or off, unlike
     * setSnapshot(CallGraphEntry), which stores an entry.
     */
    @Override public void setSnapshot(boolean snapshot) { setSnapshotEnabled(snapshot); }
    /**
     * Pending means a snapshot was requested but no entry is stored yet; finished means an entry
     * is stored and the transaction has completed.
     */
    @Override public boolean isSnapshotPending() { return isSnapshotRequested() && getSnapshot() == null; }
    @Override public boolean isSnapshotFinished() { return getSnapshot() != null && isCompleted(); }
    @Override public void markSnapshot() { setSnapshotRequested(true); }
    @Override public AtomicCounter getThreadLocalInfo() { return getLockHolder(); }
    @Override public RequestHandler getExecutionContext() { return getSnapshotPolicy(); }
    @Override public ExitCallHook getExitCallTracker() { return getTraceSettings(); }
    @Override public Object getRequestData() { return getTraceSettings(); }
    @Override public Object getRequestInfo() { return getTransactionInfo(); }
    @Override public Object getTransactionData() { return getTransactionInfo(); }
    // Completes the transaction for the entry interceptor that handles it.
    private final TransactionResultHandler resultHandler = new TransactionResultHandler();
    @Override public TransactionResultHandler getResultHandler() { return this.resultHandler; }
    @Override public void setThresholdResult(RequestHandler thresholdResult) { setSnapshotPolicy(thresholdResult); }
    /**
     * The name of the root node type from the options that were set, or from
     * CallStackOptions.DEFAULT when none were.
     */
    @Override public String getStackTraceOptions() { return (this.callStack != null ? this.callStack : CallStackOptions.DEFAULT).getRootNodeType().name(); }
    /**
     * True only when both the head and the tail are non-null.
     */
    @Override public boolean getStackTraceFrom() { return getCallStackHead() != null && getCallStackTail() != null; }
    @Override public String getStackTraceTo() { return getCallStackHead(); }
    /**
     * Both accessors expose the live metrics map itself, so changes made through them affect what
     * flushMetrics later flushes.
     */
    @Override public Object getMetrics() { return this.metricsMap; }
    @Override public Object metrics() { return this.metricsMap; }
    @Override public Object getTimer() { return getCpuTimer(); }
    @Override public Object getTiming() { return getCpuTimer(); }
    /**
     * The TransactionInfo's metrics timer, or null when there is no info.
     */
    @Override public Object getResponseTimeMetric() { return this.transactionInfo != null ? this.transactionInfo.getMetricsData() : null; }
    /**
     * These return the combined read and write sizes from the two socket counter sets.
     */
    @Override public long getSocketReadTime() { return getSocketReadSize(); }
    @Override public long getSocketWriteTime() { return getSocketWriteSize(); }
    @Override public String getTransactionKey() { return getTransactionName(); }
    @Override public String getTimerConfig() { return getTransactionName(); }
    @Override public long getTimerOwner() { return getStartTime(); }
    @Override public String getTransactionId() { return getCorrelationKey(); }
    /**
     * False when there is no request source, because getEntryPointType then returns null.
     */
    @Override public boolean isMessagingTransaction() { return getEntryPointType() == com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType.JMS || getEntryPointType() == com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType.DOTNET_JMS; }
    @Override public void setStallMessage(String message) { setStallReason(message); }
    /**
     * release removes this transaction from AgentRegistry. register stores the id and registers
     * again, in addition to the registration the constructor already made.
     */
    @Override public void release() { AgentRegistry.getInstance().unregister(this); }
    @Override public void register(long requestId) { setRequestId(requestId); AgentRegistry.getInstance().register(this); }
    /**
     * Zero when there is no request source; reportError treats a zero id as not eligible for a
     * context.
     */
    @Override public long getId() { return this.requestSource != null ? this.requestSource.getId() : 0L; }
    /**
     * Time elapsed since startTime, or since creationTime while startTime is still 0. For example,
     * created at 1000 with no start time and read at 1500 gives 500.
     */
    @Override public long getResponseTime() { return (this.startTime != 0L ? Clock.now() - this.startTime : Clock.now() - this.creationTime); }

    // (3) values callers hand along
    private String tierName; private TransactionContext2 parentContext; private String parentTransactionName;
    @Override public String getTierName() { return this.tierName; }
    @Override public void setTierName(String tierName) { this.tierName = tierName; }
    @Override public TransactionContext2 getParentId() { return this.parentContext; }
    @Override public String getParentTransactionName() { return this.parentTransactionName; }
    @Override public void setParentTransactionName(String parentTransactionName) { this.parentTransactionName = parentTransactionName; }
    private boolean continuation; private boolean open; private boolean timedOut; private boolean registered; private boolean collectCpu;
    @Override public boolean isContinuation() { return this.continuation; }
    @Override public boolean isContinuing() { return this.continuation; }
    @Override public void setContinuation(boolean continuation) { this.continuation = continuation; }
    @Override public boolean isOpen() { return this.open; }
    @Override public void setOpen(boolean open) { this.open = open; }
    @Override public void setTimedOut(boolean timedOut) { this.timedOut = timedOut; }
    @Override public void setRegistered(boolean registered) { this.registered = registered; }
    @Override public void setCollectCpu(boolean collectCpu) { this.collectCpu = collectCpu; }
    @Override public boolean isCpuTrackingRequested() { return this.collectCpu; }
    private String snapshotGuid; private boolean inheritedSnapshotId; private String diagPolicyName; private boolean diagSessionActive; private boolean forceSnapshot;
    @Override public String getSnapshotId() { return this.snapshotGuid; }
    @Override public void setSnapshotGuid(String snapshotGuid) { this.snapshotGuid = snapshotGuid; }
    /**
     * Stores the guid and marks it as inherited exactly when it is non-null, so linkSnapshot(null)
     * clears both values.
     */
    @Override public void linkSnapshot(String snapshotGuid) { this.snapshotGuid = snapshotGuid; this.inheritedSnapshotId = snapshotGuid != null; }
    @Override public boolean hasInheritedSnapshotId() { return this.inheritedSnapshotId; }
    @Override public boolean isSnapshotPropagated() { return this.inheritedSnapshotId; }
    @Override public String getPolicyName() { return this.diagPolicyName; }
    @Override public boolean hasPolicyName() { return this.diagPolicyName != null; }
    @Override public void setDiagPolicyName(String policyName) { this.diagPolicyName = policyName; }
    @Override public void setDiagSessionActive(boolean active) { this.diagSessionActive = active; }
    @Override public boolean isDiagnostic() { return this.diagSessionActive; }
    @Override public boolean isDiagnosticRequest() { return this.diagSessionActive; }
    @Override public boolean isDiagnosticSession() { return this.diagSessionActive; }
    @Override public boolean isInDiagSession() { return this.diagSessionActive; }
    @Override public void setForceSnapshot(boolean forceSnapshot) { this.forceSnapshot = forceSnapshot; }
    @Override public boolean isSnapshotForced() { return this.forceSnapshot; }
    private String requestGuid; private String upstreamGuid; private long requestId;
    @Override public String getRequestGuid() { return this.requestGuid; }
    @Override public String getRequestGUID() { return this.requestGuid; }
    @Override public String getGuid() { return this.requestGuid; }
    @Override public void setRequestGuid(String requestGuid) { this.requestGuid = requestGuid; }
    @Override public void setUpstreamGuid(String upstreamGuid) { this.upstreamGuid = upstreamGuid; }
    @Override public String getCorrelationGuid() { return this.upstreamGuid; }
    /**
     * The id set by register or setRequestId, returned boxed; it is separate from getId, which
     * reads the request source.
     */
    @Override public Object getRequestId() { return this.requestId; }
    @Override public void setRequestId(long requestId) { this.requestId = requestId; }
    private int exitCallSequenceCounter; private String exitCallSequence;
    /**
     * Increments first, so the first call returns 1; getSequenceNumber and
     * getSnapshotSequenceCounter read the last value handed out without advancing it.
     */
    @Override public int nextExitCallSequence() { return ++this.exitCallSequenceCounter; }
    @Override public int getSequenceNumber() { return this.exitCallSequenceCounter; }
    @Override public int getSnapshotSequenceCounter() { return this.exitCallSequenceCounter; }
    @Override public void setExitCallSequence(String exitCallSequence) { this.exitCallSequence = exitCallSequence; }
    @Override public String getSnapshotSequence() { return this.exitCallSequence; }
    @Override public String getSequencePrefix() { return this.exitCallSequence; }
    @Override public String getExitIdPrefix() { return this.exitCallSequence; }
    private String stallReason; private int responseCode; private Object activityOrigin; private long heapCount;
    @Override public String getStallReason() { return this.stallReason; }
    @Override public void setStallReason(String reason) { this.stallReason = reason; }
    @Override public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    @Override public void setActivityOrigin(Object activityOrigin) { this.activityOrigin = activityOrigin; }
    @Override public void setHeapSnapshot(long heapCount) { this.heapCount = heapCount; }
    @Override public long getAllocations() { return this.heapCount; }
    private String callerId; private String callerInfo; private String correlationA; private String correlationB; private boolean correlationC; private String correlationValue;
    @Override public void setCallerId(String callerId) { this.callerId = callerId; }
    @Override public void setCallerInfo(String callerInfo) { this.callerInfo = callerInfo; }
    @Override public void setCorrelationA(String value) { this.correlationA = value; }
    @Override public void setCorrelationB(String value) { this.correlationB = value; }
    @Override public void setCorrelationC(boolean correlationFlag) { this.correlationC = correlationFlag; }
    /**
     * Returns the value being replaced, which is null on the first call.
     */
    @Override public Object setCorrelationValue(String value) { Object previous = this.correlationValue; this.correlationValue = value; return previous; }
    /**
     * Builds a new correlation object on every call from the current id, correlation flag, header
     * and correlationC.
     */
    @Override public TransactionCorrelation getCorrelation() { return new TransactionCorrelation(getId(), isHasCorrelation(), getCorrelationHeader(), this.correlationC); }
    private String methodName; private String methodDescriptor; private String detail; private String slowDetails; private String evaluationName;
    @Override public void setMethodName(String methodName) { this.methodName = methodName; }
    @Override public void setMethodDescriptor(String methodDescriptor) { this.methodDescriptor = methodDescriptor; }
    @Override public void setDetail(String detail) { this.detail = detail; }
    @Override public void setDetailString(String detail) { this.detail = detail; }
    @Override public void setSlowDetails(String slowDetails) { this.slowDetails = slowDetails; }
    @Override public void setEvaluationName(String evaluationName) { this.evaluationName = evaluationName; }
    private boolean crossAppInstrument; private boolean devModeEnabled; private boolean exitDetected; private boolean firstSegmentEnabled; private boolean forceDetection;
    private boolean runawayDetection; private boolean snapshotDataCollector; private boolean sticky; private boolean transactionStateMessage;
    @Override public void setCrossAppInstrument(boolean enabled) { this.crossAppInstrument = enabled; }
    @Override public void setDevModeEnabled(boolean enabled) { this.devModeEnabled = enabled; }
    @Override public boolean isHotspotEnabled() { return this.devModeEnabled; }
    @Override public void setExitDetected(boolean detected) { this.exitDetected = detected; }
    @Override public void setFirstSegmentEnabled(boolean enabled) { this.firstSegmentEnabled = enabled; }
    /**
     * A continuation counts as secondary unless first-segment handling was enabled; a transaction
     * that is not a continuation never does.
     */
    @Override public boolean isSecondary() { return !this.firstSegmentEnabled && this.continuation; }
    @Override public void setForceDetection(boolean forceDetection) { this.forceDetection = forceDetection; }
    @Override public void setRunawayDetection(boolean runawayDetection) { this.runawayDetection = runawayDetection; }
    @Override public void setSnapshotDataCollector(boolean collector) { this.snapshotDataCollector = collector; }
    @Override public void setSticky(boolean sticky) { this.sticky = sticky; }
    @Override public void setTransactionStateMessage(boolean message) { this.transactionStateMessage = message; }
    /**
     * The analytic entity list is created once and returned live, so callers add to the same list.
     */
    private Switchable attachedInfo; private final List analyticEntities = CollectionUtils.newList();
    @Override public void attachInfo(Switchable entry) { this.attachedInfo = entry; }
    @Override public Switchable getServiceConfig() { return this.attachedInfo; }
    @Override public Switchable getSwitchable() { return this.attachedInfo; }
    @Override public Switchable getCallTree() { return this.attachedInfo; }
    @Override public List getAnalyticEntities() { return this.analyticEntities; }

    // (3) holders made on first use
    private ExitCallInfo exitCallInfo; private ExitCallBuffer exitCallBuffer; private TimerStore timerStore; private RequestClock requestClock;
    private guidRegistry traceInfo; private com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap jdbcContextRegistry;
    private TransactionSegment originatingSegment;
    /**
     * The holders below are created on first access and reused after that.
     */
    @Override public ExitCallInfo getExitCallInfo() { if(this.exitCallInfo == null) { this.exitCallInfo = new ExitCallInfo(); } return this.exitCallInfo; }
    @Override public ExitCallBuffer getExitCallBuffer() { if(this.exitCallBuffer == null) { this.exitCallBuffer = new ExitCallBuffer(); } return this.exitCallBuffer; }
    @Override public TimerStore getTimerStore() { if(this.timerStore == null) { this.timerStore = new TimerStore(); } return this.timerStore; }
    /**
     * The clock's base time is fixed at its first access, from startTime or from creationTime when
     * no start time was set. A later setStartTime does not move it.
     */
    @Override public RequestClock getRequestClock() { if(this.requestClock == null) { this.requestClock = new RequestClock(this.startTime != 0L ? this.startTime : this.creationTime); } return this.requestClock; }
    @Override public guidRegistry getTraceInfo() { if(this.traceInfo == null) { this.traceInfo = new guidRegistry(); } return this.traceInfo; }
    /**
     * The registry starts out with an empty map keyed by Long.
     */
    @Override public com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap getJdbcContextRegistry() { if(this.jdbcContextRegistry == null) { this.jdbcContextRegistry = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap(new HashMap<Long, com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.BackendCallGroup>()); } return this.jdbcContextRegistry; }
    @Override public TransactionSegment getOriginatingSegment() { return this.originatingSegment; }
    /**
     * Returns a new snapshot on every call, built from the thread's id (0 when there is no thread)
     * and the construction-time stack, which may be null.
     */
    @Override public com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot getCallStack() { return new com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot(getThread() != null ? getThread().getId() : 0L, this.stackTrace); }
    /**
     * Unlike createSnapshot, this always passes the host name cached at construction. It sets no
     * application name and sends no EUM notification.
     */
    @Override public CallGraphEntryImpl createCallGraphEntry(String policyName, String detail, SnapshotManager snapshotManager, SnapshotOptions options) { return new CallGraphEntryImpl(this, policyName, detail, snapshotManager, options, this.eumSession != null ? this.eumSession.getGuid() : null, this.hostName); }
    /**
     * The context is passed on as its toString text, or as null when it is absent.
     */
    @Override public CallGraphEntry createSnapshotEntry(String policyName, Object context, SnapshotManager snapshotManager) { return createCallGraphEntry(policyName, context != null ? context.toString() : null, snapshotManager, null); }

    // (4) guesses: no caller shows a behaviour beyond "not set" / "nothing to do"
    @Override public boolean isClustered() { return false; }
    @Override public boolean isDeferred() { return false; }
    @Override public boolean isJdbcEnabled() { return isMonitoringEnabled(); }
    /**
     * True exactly when a request source is present.
     */
    @Override public boolean isMarkedEntry() { return isBusinessTransaction(); }
    @Override public boolean isSelfService() { return false; }
    @Override public boolean isTail() { return false; }
    @Override public String getAsyncTimeout() { return null; }
    @Override public boolean hasAsyncTimeout() { return false; }
    @Override public int getTimeout() { return 0; }
    @Override public long getOverTheStackTime() { return 0L; }
    @Override public String getConfigVersion() { return null; }
    @Override public String getComponentId() { return this.tierName; }
    @Override public Object getComponentRef() { return this.requestSource; }
    /** The context's snapshot usage counters (entries taken as snapshottable or not). */
    private final com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotUsageCounters usageCounters =
            new com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotUsageCounters();
    @Override public com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotUsageCounters getDiagnostics() { return this.usageCounters; }
    /** How the transaction was entered (the interceptor that started it). */
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.EntryPointInfo entryInfo =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.EntryPointInfo();
    @Override public com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.EntryPointInfo getEntryInfo() { return this.entryInfo; }
    @Override public Object getSlowSessionId() { return this.slowDetails; }
    @Override public String getStackTraceDepth() { return getCallStackTail(); }
    /**
     * Returns the active flag boxed as a Boolean.
     */
    @Override public Object getState() { return this.active; }
    @Override public List<CallerChainEntry> getMetricContext() { return getChain(); }
    @Override public void getSnapshotInfo() { }
    /**
     * String.valueOf turns a missing transaction name into the text "null" rather than returning
     * null.
     */
    @Override public String getStackTraceFilter() { return String.valueOf(getTransactionName()); }

    // (5) what the snapshot's request summary and the exit point metrics reporter read
    @Override public Collection<TransactionError> getErrorInfo() { return getErrors(); }
    @Override public Map<String, String> getRequestAttributes() { return getProperties(); }
    @Override public List<ComponentInfo> getSegmentInfo() { return getActivityList(); }
    private long infrastructureErrors;
    /** Counts a socket refused or closed early while the transaction ran. */
    public void recordInfrastructureError() { ++this.infrastructureErrors; }
    @Override public long getInfrastructureErrors() { return this.infrastructureErrors; }
    /** The flow counts as erroneous when it reported errors or ended as an error. */
    @Override public RecordingPolicy getPolicy() {
        // Each call returns a new policy object whose check reads the errors and the user
        // experience when it is asked, not when the policy is created.
        return new RecordingPolicy() {
            @Override public boolean isRecordingEnabled() {
                return hasErrors() || getUserExperience() == RequestUserExperience.ERROR;
            }
        };
    }
    @Override public boolean isDetailed() { return this.diagSessionActive; }
    @Override public long getDuration() { return getResponseTime(); }
    @Override public long getStalls() { return this.stallCount; }
    @Override public long getHeap() { return this.heapCount; }
    @Override public long getSocketReads() { return getSocketReadCount(); }

    // The transaction context names these two for the business transaction and the context itself; the
    // delegating context reads the kernel context's call node as getCallNode() / getCurrentTransactionNode().
    @Override public BusinessTransaction2 getTransaction() { return this.requestSource; }
    @Override public TransactionContext2 getCurrentTransaction() { return this; }
    private final ErrorDetails errorDetails = new ErrorDetails();
    @Override public ErrorDetails getErrorDetails() { return this.errorDetails; }

    // The correlation payload built when the transaction completed, for the services that locate it.
    private volatile java.util.Map<String, String> transactionPayload;
    /**
     * The field is volatile, so a payload set on one thread is visible to a reader on another.
     */
    @Override public void setTransactionPayload(java.util.Map<String, String> payload) { this.transactionPayload = payload; }
    /** The request data of the transaction this one continues (kept in its TransactionInfo when it was handed over). */
    private Object continuedRequestData;
    public void attach(Object requestData) { this.continuedRequestData = requestData; }
}
