/*
 * Holds one monitored request on top of the kernel chosen by DelegatingRequestContext: the match
 * point rules that selected it, its HTTP request and payload, its wall clock and CPU times, its
 * call graph and its capture flags. At construction each instance takes the next number from a
 * counter shared by the class, and it reads the start time and the thread's CPU time.
 * startWithTimeout hands the request to a PurgeScheduler shared by all instances, and purge
 * reports it to a shared PurgeEventAggregator; both are created lazily on first use. The same
 * object answers the ConfigSource and boot transaction context queries of the interceptors, mostly
 * by mapping them onto its own fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomCorrelationMarkerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CurrentRequestContext.PurgeReason;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.DiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.StackFrame;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.Timer;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The super constructor runs first in every constructor here, so the kernel is chosen before any
 * field below is initialised.
 */
public class RequestContext
extends DelegatingRequestContext
implements ConfigSource, com.fenvetra.ee.agent.appagent.boot.transactionmonitor.IBootTransactionContext {
    private static final Logger LOGGER;
    private static final long PURGE_CHECK_INTERVAL = 10L;
    /**
     * Shared by every instance. Each construction takes getAndIncrement exactly once; the
     * protected ontology constructor does so through this().
     */
    private static final AtomicCounter idSource = new AtomicCounter(1);
    /**
     * Parallel to matchPointRules: addMatchPoint appends to both, so index i of one describes the
     * rule at index i of the other. The getters hand out these live lists, and adding to only one
     * of them breaks the pairing.
     */
    private final List<String> ruleDescriptions = new ArrayList<String>(2);
    private StackTraceElement[] stackTrace;
    private TransactionEntryPointType entryPointType;
    private BusinessTransactionType businessTransactionType;
    private final List<IMatchPointRule> matchPointRules = new ArrayList<IMatchPointRule>(2);
    private BaseTransactionInterceptor collector;
    private HttpRequestContext httpRequest;
    private Object requestData;
    private Map<String, String[]> requestParameters;
    private Object payload;
    private Object attachment;
    /**
     * isRecording, isInactive, isExpired and isReleasable are all derived from these two flags,
     * together with the end time.
     */
    private boolean active = false;
    private boolean deleted = false;
    /**
     * Set and read only through setTimestamp and getTimestamp; startTime, endTime and the elapsed
     * time never use it.
     */
    private long timestamp;
    private boolean captured;
    private final int sequenceNo;
    private boolean flagged;
    private ServletMatchRule servletRule;
    /**
     * Both start null and are filled by the synchronized init methods the first time
     * startWithTimeout or purgeWith needs them.
     */
    private static PurgeScheduler purgeScheduler;
    private static PurgeEventAggregator purgeEventAggregator;
    private static final Timer clock;
    /**
     * Filled once in the static initializer, before any instance exists. setPayload,
     * startWithTimeout, describePurge and toString build their log and text output from its
     * entries.
     */
    private static final String[] stringTable;

    public RequestContext() {
        this.sequenceNo = idSource.getAndIncrement();
    }

    public RequestContext(TransactionEntryPointType transactionEntryPointType, BusinessTransactionType businessTransactionType) {
        this.entryPointType = transactionEntryPointType;
        this.businessTransactionType = businessTransactionType;
        this.captured = false;
        this.sequenceNo = idSource.getAndIncrement();
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType() {
        return this.businessTransactionType;
    }

    @Override
    public void addMatchPoint(IMatchPointRule iMatchPointRule, String string) {
        // Appends, so a rule added twice appears twice, and its description goes in at the same
        // index.
        this.matchPointRules.add(iMatchPointRule);
        this.ruleDescriptions.add(string);
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return this.stackTrace;
    }

    @Override
    public void setStackTrace(StackTraceElement[] stackTraceElementArray) {
        this.stackTrace = stackTraceElementArray;
    }

    @Override
    public List<IMatchPointRule> getMatchPointRules() {
        return this.matchPointRules;
    }

    @Override
    public List<String> getRuleDescriptions() {
        return this.ruleDescriptions;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public void setTimestamp(long l) {
        this.timestamp = l;
    }

    @Override
    public BaseTransactionInterceptor getCollector() {
        return this.collector;
    }

    @Override
    public void setCollector(BaseTransactionInterceptor baseTransactionInterceptor) {
        this.collector = baseTransactionInterceptor;
    }

    @Override
    public boolean isCaptured() {
        return this.captured;
    }

    @Override
    public void setCaptured(boolean bl) {
        this.captured = bl;
    }

    @Override
    public boolean hasRuleDescriptions() {
        return !this.ruleDescriptions.isEmpty();
    }

    @Override
    public Object getRequestData() {
        return this.requestData;
    }

    @Override
    public void setRequestData(Object object) {
        this.requestData = object;
    }

    @Override
    public HttpRequestContext getHttpRequest() {
        return this.httpRequest;
    }

    @Override
    public void setHttpRequest(HttpRequestContext httpRequestContext) {
        this.httpRequest = httpRequestContext;
    }

    @Override
    public Map<String, String[]> getRequestParameters() {
        return this.requestParameters;
    }

    @Override
    public void setRequestParameters(Map<String, String[]> map) {
        this.requestParameters = map;
    }

    @Override
    public Object getAttachment() {
        return this.attachment;
    }

    @Override
    public void setAttachment(Object object) {
        this.attachment = object;
    }

    @Override
    public ExitCallHook agentKernel() {
        // Returns the delegate itself. This lets a later DelegatingRequestContext reuse the kernel
        // when the registry offers this object as its fallback source.
        return this.kernelContext;
    }

    @Override
    public void setPendingCalls(List<ComponentInfo> list) {
        // Same forwarding as the inherited method: pending calls live in the kernel, not in this
        // object.
        this.kernelContext.setPendingCalls(list);
    }

    @Override
    public List<ComponentInfo> getPendingCalls() {
        return this.kernelContext.getPendingCalls();
    }

    @Override
    public void setPayload(Object object) {
        this.payload = object;
        // The message is built only when debug is on and a payload is given. Building it calls
        // toString, which queries the transaction registry.
        if (LOGGER.isDebugEnabled() && object != null) {
            LOGGER.debug(stringTable[7] + object.toString() + stringTable[6] + this.toString());
        }
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

    @Override
    public void startWithTimeout(long l, TransactionContext transactionContext) {
        // The unsynchronized check skips the lock once the scheduler exists; initRequestStore
        // checks again under the lock.
        if (purgeScheduler == null) {
            RequestContext.initRequestStore();
        }
        // A null context falls back to the registry's current one, and a timeout of zero or less
        // falls back to the registry default. For example, startWithTimeout(0, null) enqueues with
        // both values taken from the registry.
        if (transactionContext == null) {
            transactionContext = AgentContext.transactionRegistry().getTransactionContext();
        }
        if (l <= 0L) {
            l = AgentContext.transactionRegistry().getDefaultQueueTimeout();
        }
        purgeScheduler.enqueue(this, transactionContext, l);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(stringTable[13] + this.toString() + stringTable[14] + Long.toString(l) + stringTable[12]);
        }
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void setActive(boolean bl) {
        this.active = bl;
    }

    public void purge(PurgeReason purgeReason) {
        this.purgeWith(purgeReason, null);
    }

    /**
     * Records the purge first, then logs. With debug on it writes the debug text and returns when
     * DynamicRulesManager_Factory.controlFlag is zero; in every other case it goes on to the
     * sampled warning.
     */
    protected void purgeWith(PurgeReason purgeReason, ScheduledPurge scheduledPurge) {
        if (purgeEventAggregator == null) {
            RequestContext.initPurgeHandler();
        }
        purgeEventAggregator.recordPurge(this, scheduledPurge, purgeReason);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(this.describePurge(purgeReason, this));
            if (DynamicRulesManager_Factory.controlFlag == 0) return;
        }
        // Warns only when the clock's current reading is a multiple of 10: a reading of 1230 logs
        // and 1231 does not, so repeated purges produce a thinned stream of warnings.
        if (clock.now() % 10L == 0L) {
            LOGGER.warn(this.describePurge(purgeReason, this));
        }
    }

    private String describePurge(PurgeReason purgeReason, RequestContext requestContext) {
        String string = null;
        // ordinal()+1 maps the first PurgeReason constant to case 1 and the second to case 2. Any
        // later constant leaves the string null.
        switch (purgeReason.ordinal() + 1) {
            case 1: {
                string = stringTable[9] + requestContext.toString() + stringTable[8];
                break;
            }
            case 2: {
                string = stringTable[10] + requestContext.toString() + stringTable[11];
                break;
            }
        }
        return string;
    }

    private static synchronized void initRequestStore() {
        // Checked again inside the lock, so threads that raced past the outer null check create
        // only one scheduler.
        if (purgeScheduler == null) {
            purgeScheduler = new PurgeScheduler();
        }
    }

    private static synchronized void initPurgeHandler() {
        // The same double check as initRequestStore, applied to the aggregator.
        if (purgeEventAggregator == null) {
            purgeEventAggregator = new PurgeEventAggregator();
        }
    }

    @Override
    public int getSequenceNumber() {
        return this.sequenceNo;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public void setFlagged(boolean bl) {
        this.flagged = bl;
    }

    @Override
    public void setServletRule(ServletMatchRule servletMatchRule) {
        this.servletRule = servletMatchRule;
    }

    @Override
    public ServletMatchRule getServletRule() {
        return this.servletRule;
    }

    @Override
    public String toString() {
        // Parts are added only when set: the entry type when non-null, the rule lists when
        // non-empty, and captured only when true.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(stringTable[5]);
        stringBuilder.append("");
        if (this.entryPointType != null) {
            stringBuilder.append(stringTable[0]).append(this.entryPointType);
        }
        if (this.matchPointRules != null && this.matchPointRules.size() > 0) {
            stringBuilder.append(stringTable[3]).append(this.matchPointRules);
        }
        if (this.ruleDescriptions != null && this.ruleDescriptions.size() > 0) {
            stringBuilder.append(stringTable[2]).append(this.ruleDescriptions);
        }
        // The name comes from the registry's current transaction context, not from this request.
        // The registry must return a non-null context here or the name lookup throws.
        TransactionContext transactionContext = AgentContext.transactionRegistry().getTransactionContext();
        if (transactionContext.getName() != null) {
            stringBuilder.append(stringTable[4]).append(transactionContext.getName()).append('\'');
        }
        if (this.captured) {
            stringBuilder.append(stringTable[1]).append(this.captured);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public void setDeleted(boolean bl) {
        this.deleted = bl;
    }

    // ---- the request as the transaction monitor tracks it (start, end, snapshot, callers) ----
    private TransactionOntology ontology;
    /**
     * Read at construction, so the elapsed time counts from object creation unless setStartTime
     * replaces the value.
     */
    private volatile long startTime = Clock.now();
    /**
     * Zero means the request has not ended; markEnded, isCompleted and getElapsedTime all rely on
     * this.
     */
    private volatile long endTime;
    private Snapshot snapshot;
    private volatile boolean snapshotPending;
    private volatile boolean hotspotCapture;
    private String requestTimestamp;
    private List<StackFrame> callerFrames;
    private boolean continuing;
    private CompletionHandler completionHandler;

    /** A request of the business transaction the ontology describes. */
    protected RequestContext(TransactionOntology ontology) {
        this();
        this.ontology = ontology;
    }

    public TransactionOntology getOntology() {
        return this.ontology;
    }

    /** The snapshot being taken of this request, if any. */
    public Snapshot getSnapshot() {
        return this.snapshot;
    }

    public void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public boolean isSnapshotTaken() {
        return this.snapshot != null;
    }

    /** Whether a snapshot was asked for and is still to be taken. */
    public boolean isSnapshotPending() {
        return this.snapshotPending;
    }

    public void setSnapshotPending(boolean snapshotPending) {
        this.snapshotPending = snapshotPending;
    }

    /** Whether hotspots of the request are captured instead of a full snapshot. */
    public void setHotspotCapture(boolean hotspotCapture) {
        this.hotspotCapture = hotspotCapture;
    }

    public void setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public void setCallerFrames(List<StackFrame> callerFrames) {
        this.callerFrames = callerFrames;
    }

    /** Whether the request continues a transaction begun elsewhere. */
    public void setContinuing(boolean continuing) {
        this.continuing = continuing;
    }

    public void setCompletionHandler(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /** Marks the request ended, once; its elapsed time stops there. */
    public void markEnded() {
        // Later calls keep the first end time, so stopMonitoring and setCompleted(true) can both
        // run without moving it.
        if (this.endTime == 0L) {
            this.endTime = Clock.now();
        }
    }

    public boolean isCompleted() {
        return this.endTime != 0L;
    }

    /** Milliseconds from the start to the end of the request, or to now while it runs. */
    public long getElapsedTime() {
        // For example, startTime 1000 and endTime 1250 give 250. While endTime is still 0 the
        // result grows with each call.
        long end = this.endTime != 0L ? this.endTime : Clock.now();
        return end - this.startTime;
    }

    private TransactionInfo transactionInfo;
    /**
     * Read on the thread that constructs the request; -1 when the JVM cannot or does not measure
     * thread CPU time.
     */
    private final long cpuStartNanos = currentThreadCpuNanos();
    /**
     * Stays -1 until stopMonitoring records the end.
     */
    private volatile long cpuEndNanos = -1L;

    /** What the request carries of its business transaction (set when it is started or matched). */
    public TransactionInfo getTransactionInfo() {
        return this.transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /**
     * Milliseconds of CPU time the thread spent from the creation of the request to its end (or to now while
     * it runs); -1 when the JVM does not measure thread CPU time.
     */
    public long getCpuTime() {
        if (this.cpuStartNanos < 0L) {
            return -1L;
        }
        // Without a recorded end, the current reading comes from whichever thread calls, which may
        // not be the thread that created the request. For example, start 5,000,000 ns and end
        // 17,500,000 ns differ by 12,500,000 ns, which integer division turns into 12.
        long end = this.cpuEndNanos >= 0L ? this.cpuEndNanos : currentThreadCpuNanos();
        return end < 0L ? -1L : (end - this.cpuStartNanos) / 1000000L;
    }

    private final RequestCallGraph callGraph = new RequestCallGraph();

    /** The call graph traced for the request; its root node starts with the request. */
    public RequestCallGraph getCallGraph() {
        return this.callGraph;
    }

    /** The callers of the request, from the stack it was captured with. */
    public CallerTracer getCallerTracer() {
        // Builds a new tracer on every call from the stack set by setStackTrace, which is null
        // until that setter runs.
        return new CallerTracer(this.stackTrace);
    }

    /** Ends the monitoring of the request: its times stop and it is no longer active. */
    public void stopMonitoring() {
        // The CPU end is taken only the first time, before markEnded and setActive(false), so a
        // second call keeps the earlier readings.
        if (this.cpuEndNanos < 0L) {
            this.cpuEndNanos = currentThreadCpuNanos();
        }
        markEnded();
        setActive(false);
    }

    private static long currentThreadCpuNanos() {
        java.lang.management.ThreadMXBean threads = java.lang.management.ManagementFactory.getThreadMXBean();
        // Both conditions are checked, because the reading from getCurrentThreadCpuTime is
        // meaningful only when thread CPU time is both supported and enabled.
        if (!threads.isCurrentThreadCpuTimeSupported() || !threads.isThreadCpuTimeEnabled()) {
            return -1L;
        }
        return threads.getCurrentThreadCpuTime();
    }

    // ---- the request as a configuration source of the exit and entry interceptors ----
    private List exitCallList;
    private HttpRequestContext pendingHttp;
    /**
     * True by default, so isNotReady is false until setStartAccepted(false) is called.
     */
    private boolean startAccepted = true;
    private CustomCorrelationMarkerInterceptor correlationMarker;
    private final List<EntryInterceptor> entryInterceptors = new ArrayList<EntryInterceptor>(1);
    private final List<Object> trackedObjects = new ArrayList<Object>(2);
    /**
     * Starts at -1, so getActivityConfig returns null without consulting ClassNameResolver until
     * the field holds a non-negative id.
     */
    private int ruleId = -1;

    private static AgentConfigurationManager componentInfo() {
        AgentContext context = AgentContext.getInstance();
        // Null when no AgentContext instance exists, and then getAppName, getTierName and
        // getNodeName return null as well.
        return context == null ? null : context.getComponentInfo();
    }

    @Override
    public String getAgentId() {
        return String.valueOf(AgentContext.getNodeId());
    }

    @Override
    public String getAppName() {
        AgentConfigurationManager info = componentInfo();
        return info == null ? null : info.getApplicationName();
    }

    @Override
    public String getTierName() {
        AgentConfigurationManager info = componentInfo();
        return info == null ? null : info.getComponentName();
    }

    @Override
    public String getNodeName() {
        AgentConfigurationManager info = componentInfo();
        return info == null ? null : info.getComponentNodeName();
    }

    @Override
    public int getSequence() {
        return getSequenceNumber();
    }

    /** The id of the custom match point (interceptor) whose rule started the request; -1 when none did. */
    @Override
    public int getRuleId() {
        return this.ruleId;
    }

    /** The custom activity configuration of the match point that started the request, if any. */
    @Override
    public ActivityConfig getActivityConfig() {
        return this.ruleId < 0 ? null : ClassNameResolver.getActivityConfig(this.ruleId);
    }

    @Override
    public List getExitCallList() {
        return this.exitCallList;
    }

    @Override
    public void setExitCallList(List exitCallList) {
        this.exitCallList = exitCallList;
    }

    /** The servlet rule that matched the request. */
    @Override
    public ServletMatchRule getMatchRule() {
        return getServletRule();
    }

    @Override
    public boolean isRuleMatched() {
        // True with a servlet rule or at least one match point rule, whereas isDiscoveryEnabled
        // looks at match point rules only.
        return getServletRule() != null || !this.matchPointRules.isEmpty();
    }

    @Override
    public HttpRequestContext getPendingHttp() {
        return this.pendingHttp;
    }

    @Override
    public void setPendingHttp(HttpRequestContext pendingHttp) {
        this.pendingHttp = pendingHttp;
    }

    /** The HTTP request of this request context. */
    @Override
    public HttpRequestContext getRequestContext() {
        return getHttpRequest();
    }

    @Override
    public void setRequestContext(HttpRequestContext requestContext) {
        setHttpRequest(requestContext);
    }

    /** The interceptor that collects the request. */
    @Override
    public Object getOwner() {
        return getCollector();
    }

    @Override
    public void setOwner(BaseTransactionInterceptor owner) {
        setCollector(owner);
    }

    /** The object the request is attached to. */
    @Override
    public Object getTarget() {
        return getAttachment();
    }

    /** A request context started here has no parent request. */
    @Override
    public Object getParentGuid() {
        return null;
    }

    @Override
    public Object getParentSnapshot() {
        return null;
    }

    /** The names under which the match points of the request were recorded. */
    @Override
    public List<String> getRuleNames() {
        return getRuleDescriptions();
    }

    /** Discovery runs over the match points recorded for the request. */
    @Override
    public boolean isDiscoveryEnabled() {
        return !this.matchPointRules.isEmpty();
    }

    /** A request flagged for exclusion takes no part in discovery. */
    @Override
    public boolean isDiscoverySuppressed() {
        return isFlagged();
    }

    /** Transactions discovered for the request cut their call stacks as its collector does (the default without one). */
    @Override
    public DiscoveryConfig getDiscoveryConfig() {
        final BaseTransactionInterceptor owner = getCollector();
        // The collector is read once, when this method runs, so a later setCollector does not
        // change a config already handed out. With no collector, CallStackOptions.DEFAULT is
        // returned.
        return () -> owner != null ? owner.getCallStackType() : CallStackOptions.DEFAULT;
    }

    /** Exit call contexts are collected while the request is captured. */
    @Override
    public boolean isCollectingContext() {
        return isCaptured();
    }

    /** A purged request is expired. */
    @Override
    public boolean isExpired() {
        return isDeleted();
    }

    @Override
    public boolean isFinished() {
        return isCompleted();
    }

    @Override
    public boolean isInactive() {
        return !isActive();
    }

    /** The interceptor did not accept the start of the request. */
    @Override
    public boolean isNotReady() {
        return !this.startAccepted;
    }

    @Override
    public void setStartAccepted(boolean startAccepted) {
        this.startAccepted = startAccepted;
    }

    /** Exit calls are recorded while the request is active and not ended. */
    @Override
    public boolean isRecording() {
        // stopMonitoring makes this false in two ways: it ends the request and it clears the
        // active flag.
        return isActive() && !isCompleted();
    }

    /** The request can be released once it has ended or been purged. */
    @Override
    public boolean isReleasable() {
        return isCompleted() || isDeleted();
    }

    @Override
    public void setCompleted(boolean completed) {
        // false is ignored, so an ended request cannot be reopened here.
        if (completed) {
            markEnded();
        }
    }

    @Override
    public void setStartTime(long startTime) {
        // Moves the start used by getElapsedTime only; the CPU start read at construction stays as
        // it was.
        this.startTime = startTime;
    }

    @Override
    public void addInterceptor(EntryInterceptor interceptor) {
        // Appended without a duplicate check.
        this.entryInterceptors.add(interceptor);
    }

    /** Objects (request, response) whose lifetime the request follows. */
    @Override
    public void addTrackedObject(Object object) {
        this.trackedObjects.add(object);
    }

    @Override
    public void setInterceptor(CustomCorrelationMarkerInterceptor interceptor) {
        // Holds a single marker; a later call replaces the earlier one.
        this.correlationMarker = interceptor;
    }

    // Reverses the XOR encoding of the string table entries
    private static String decode(String encoded) {
        // Each character is XORed with a key that repeats every five positions. Applying the same
        // keys again restores the input, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs once when the class is initialised. It fills the fifteen-entry table, then creates
        // the logger and the NanoClock used for purge sampling, before any instance or static
        // method uses them.
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        stringTable = new String[15];
        for (int index = 0; index < encoded.length; index++) {
            stringTable[index] = decode(encoded[index]);
        }
        LOGGER = Logger.getLogger(decode(""));
        clock = new NanoClock();
    }
}
