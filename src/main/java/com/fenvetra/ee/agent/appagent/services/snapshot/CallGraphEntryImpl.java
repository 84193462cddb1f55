/*
 * Holds one transaction's snapshot from the policies' decision until it is sent. While the
 * transaction runs, collect and collectWithContext take call stack samples against the call
 * stack's budget, and exit calls, data, properties and service endpoints build up. suspend and
 * resume stop and restart sampling while the transaction is off its thread. finish runs once,
 * whether called directly, through close or through the interface's register default: it finalizes
 * the exit calls and submits the entry to the snapshot manager, and after it no samples or exit
 * calls are accepted. The lists and the map written from several threads are locked on themselves.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackFilter;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotDataImpl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import com.fenvetra.ee.util.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The snapshot of one transaction: what the policies decided, the call stacks and exit calls
 * collected while it runs, and what the snapshot service reads from it once it is finished.
 */
public class CallGraphEntryImpl implements CallGraphEntry {
    private final TransactionContext2 ctx;
    private final String requesters;
    private final String detail;
    private final SnapshotManager snapshotManager;
    private final SnapshotOptions options;
    private final String eumGuid;
    private final String hostName;
    /**
     * Counts the samples that collect accepts; its count feeds shouldSkipSnapshot and the debug
     * line.
     */
    private final SampleStats stats = new SampleStats();
    private final List<NameValuePair> data = new ArrayList<NameValuePair>();
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final List<Long> serviceEndpointIds = new ArrayList<Long>();

    /**
     * Volatile, so collect and addExitCall on other threads see a finish at once; it is written
     * under the entry's lock in finish.
     */
    private volatile boolean finished;
    private String applicationName;
    private String policyName;
    private String decisionDetails;
    private String tag;
    /**
     * The session that wanted the snapshot; when null, shouldSkipSnapshot has no session to ask.
     */
    private SnapshotListener context;
    private boolean autoTriggered;
    private long startTime;
    private long endTime;
    /**
     * -1 means no outside duration was given, so the time taken comes from the start and end
     * times.
     */
    private int duration = -1;
    private boolean errorOccurred;
    /**
     * Never null: setErrors turns null into an empty list, so the debug line can always take its
     * size.
     */
    private Collection<TransactionError> errors = Collections.emptyList();
    private boolean inflight;
    private int inflightTime;
    private boolean stalled;
    private Object exitCallTracker;
    private HotspotDataImpl hotspotData;
    private CallGraph callGraph;
    private RequestSummary requestSummary;
    private CallStack callStack;
    private CallStackFilter filter;
    private CallStackOptions callStackOptions;
    private int threshold;
    private int maxSize;
    private boolean ignoreThreshold;
    private Object parentSnapshot;
    private Object parentGuid;
    /**
     * Set while the transaction is off its thread; collect refuses samples while it is set.
     */
    private volatile boolean suspended;
    private volatile Object transactionData;
    private volatile boolean invalid;

    /**
     * @param requesters the names of the policies that asked for the snapshot
     * @param detail     why they asked
     */
    public CallGraphEntryImpl(TransactionContext2 ctx, String requesters, String detail, SnapshotManager snapshotManager,
                              SnapshotOptions options, String eumGuid, String hostName) {
        this.ctx = ctx;
        this.requesters = requesters;
        this.detail = detail;
        this.snapshotManager = snapshotManager;
        // A null options is replaced, so every getter and exit-call method can use it without a
        // null check.
        this.options = options != null ? options : new SnapshotOptions();
        this.eumGuid = eumGuid;
        this.hostName = hostName;
    }

    @Override
    public boolean collect(TransactionContext2 ctx, CallStackOptions options, int threshold, int maxSize, CallStack callStack,
                           CallStackFilter filter, boolean ignoreThreshold) {
        // Short-circuit order means tryIncrement is reached only when the entry is not finished or
        // suspended and the call stack is enabled, so the budget is not drawn on for refused
        // cases.
        if (this.finished || this.suspended || !callStack.isEnabled() || !callStack.tryIncrement()) {
            return false;
        }
        this.callStack = callStack;
        this.filter = filter;
        this.callStackOptions = options;
        this.threshold = threshold;
        this.maxSize = maxSize;
        this.ignoreThreshold = ignoreThreshold;
        // Each accepted call counts one sample; the stored settings are overwritten, so those of
        // the last accepted call are kept.
        this.stats.addSample();
        return true;
    }

    @Override
    public boolean collectWithContext(TransactionContext2 ctx, CallStackOptions options, int threshold, int maxSize,
                                      CallStack callStack, CallStackFilter filter, Object parentSnapshot, Object parentGuid,
                                      boolean ignoreThreshold) {
        // The parent snapshot and GUID are stored only when collect accepts, so a refused
        // continuation leaves any earlier parent in place.
        if (!collect(ctx, options, threshold, maxSize, callStack, filter, ignoreThreshold)) {
            return false;
        }
        this.parentSnapshot = parentSnapshot;
        this.parentGuid = parentGuid;
        return true;
    }

    @Override
    public long getBusinessTransactionId() {
        return this.ctx.getBusinessTransaction().getId();
    }

    @Override
    public RequestSummary getRequestSummary() {
        return this.requestSummary;
    }

    /** The summary of the request, as the transaction monitor builds it when the transaction ends. */
    public void setRequestSummary(RequestSummary requestSummary) {
        this.requestSummary = requestSummary;
    }

    @Override
    public SnapshotOptions getSnapshotOptions() {
        return this.options;
    }

    @Override
    public String getRequestInfo() {
        return this.detail;
    }

    /** Skipped when the session it was taken for no longer wants it (its thresholds are not met). */
    @Override
    public boolean shouldSkipSnapshot() {
        // && binds before ||: an invalid entry is skipped at once; otherwise the context, if set,
        // decides from the sample count and the ignore-threshold flag.
        return this.invalid
                || this.context != null && !this.context.shouldSnapshot(this.stats.getSampleCount(), this.ignoreThreshold);
    }

    @Override
    public int getTimeTakenInMillis() {
        // Example: with duration 400 the result is 400 whatever the times; with duration -1, start
        // 1000 and end 1250 it is 250, and with no end time yet (0) it is 0.
        if (this.duration >= 0) {
            return this.duration;
        }
        return this.endTime > this.startTime ? (int) (this.endTime - this.startTime) : 0;
    }

    @Override
    public String getSnapshotExitSequence() {
        return this.options.getDescription();
    }

    @Override
    public int getLogMessageCount() {
        synchronized (this.data) {
            return this.data.size();
        }
    }

    @Override
    public NameValuePair[] getLogMessages() {
        synchronized (this.data) {
            // Copies under the same lock that addData takes, so the caller gets a stable array
            // while data is still being added.
            return this.data.toArray(new NameValuePair[this.data.size()]);
        }
    }

    @Override
    public long getServerStartTime() {
        return this.startTime;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CallerChainEntry> getCallChain() {
        // A null chain from the context becomes an empty list; otherwise the raw list is cast to
        // caller chain entries without a check.
        List chain = this.ctx.getCallChain();
        return chain != null ? (List<CallerChainEntry>) chain : Collections.<CallerChainEntry>emptyList();
    }

    /** A snapshot continued from a caller's carries the caller's chain in the caller's segment, not here. */
    @Override
    public List<CallerChainEntry> getUpstreamCallChain() {
        return Collections.emptyList();
    }

    @Override
    public boolean isExitCallsDataTruncated() {
        return this.options.isTruncated();
    }

    @Override
    public Map<String, String> getTransactionProperties() {
        synchronized (this.properties) {
            // Returns a copy in insertion order, so later addProperty calls do not change what the
            // caller holds.
            return new LinkedHashMap<String, String>(this.properties);
        }
    }

    /** The agent sees only its own segment: the end-to-end latency is its time taken. */
    @Override
    public long getEndToEndLatency() {
        return getTimeTakenInMillis();
    }

    @Override
    public String getEndToEndUserExperience() {
        // A stalled transaction reports STALL even if it also had errors.
        return this.stalled ? "STALL" : (this.errorOccurred ? "ERROR" : "NORMAL");
    }

    @Override
    public CallGraph getCallGraph() {
        return this.callGraph;
    }

    public void setCallGraph(CallGraph callGraph) {
        this.callGraph = callGraph;
    }

    @Override
    public String getDeepDivePolicy() {
        // A policy name, once set, takes the place of the requesters.
        return this.policyName != null ? this.policyName : this.requesters;
    }

    @Override
    public boolean getDelayedDeepDive() {
        return this.inflight;
    }

    @Override
    public int getDelayedDeepDiveOffset() {
        return this.inflightTime;
    }

    @Override
    public String getDiagnosticSessionGuid() {
        // Only a SnapshotSession context carries a diagnostic session GUID; any other or null
        // context gives null.
        return this.context instanceof SnapshotSession ? ((SnapshotSession) this.context).getDiagSessionGuid() : null;
    }

    @Override
    public TransactionContext2 getTransactionContext() {
        return this.ctx;
    }

    @Override
    public long getSamplingKey() {
        return getBusinessTransactionId();
    }

    @Override
    public String getLabel() {
        // The tag, when set, takes the place of the requesters.
        return this.tag != null ? this.tag : this.requesters;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContext(SnapshotListener context) {
        this.context = context;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    @Override
    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    @Override
    public void setAutoTriggered(boolean autoTriggered) {
        this.autoTriggered = autoTriggered;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setErrorOccurred(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    @Override
    public void setErrors(Collection<TransactionError> errors) {
        this.errors = errors != null ? errors : Collections.<TransactionError>emptyList();
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    /** Closes the snapshot and hands it to the snapshot manager to be sent; once only. */
    @Override
    public void finish() {
        // Only the check and set of the flag are locked, so exactly one caller passes; finalizing
        // and submitting happen outside the lock.
        synchronized (this) {
            if (this.finished) {
                return;
            }
            this.finished = true;
        }
        // Runs before submitting, so the manager receives the exit calls in their final state.
        this.options.finalizeCalls();
        // With no manager, the entry is marked finished but is handed to no one.
        if (this.snapshotManager != null) {
            this.snapshotManager.submitSnapshot(this);
        }
    }

    @Override
    public Object getKey() {
        return this.ctx.getRequestGUID();
    }

    @Override
    public void register(long serviceEndpointId) {
        synchronized (this.serviceEndpointIds) {
            // The contains scan keeps each endpoint id once, however often it is registered.
            if (!this.serviceEndpointIds.contains(serviceEndpointId)) {
                this.serviceEndpointIds.add(serviceEndpointId);
            }
        }
    }

    @Override
    public void addData(String name, String value) {
        synchronized (this.data) {
            this.data.add(new NameValuePair(name, value));
        }
    }

    @Override
    public void addProperty(String name, String value) {
        synchronized (this.properties) {
            this.properties.put(name, value);
        }
    }

    @Override
    public boolean addExitCall(SnapshotExitCall exitCall) {
        // After finish the exit call is dropped, and false tells the caller it was not kept.
        if (this.finished) {
            return false;
        }
        this.options.addCall(exitCall);
        return true;
    }

    @Override
    public void setInflight(boolean inflight) {
        this.inflight = inflight;
    }

    @Override
    public void setInflightTime(int inflightTimeMillis) {
        this.inflightTime = inflightTimeMillis;
    }

    @Override
    public void setStalled(boolean stalled) {
        this.stalled = stalled;
    }

    @Override
    public void setDuration(int durationMillis) {
        this.duration = durationMillis;
    }

    @Override
    public long getTimestamp() {
        return this.startTime;
    }

    @Override
    public void setDecisionDetails(String details) {
        this.decisionDetails = details;
    }

    @Override
    public void setExitCallTracker(Object exitCallTracker) {
        this.exitCallTracker = exitCallTracker;
    }

    /** The exit calls the tracker records are the snapshot's: a tracker that is a collection of them hands them over. */
    @Override
    public void attachExitCallTracker(Object exitCallTracker) {
        this.exitCallTracker = exitCallTracker;
        // A tracker that is not a collection is only stored; in a collection, elements that are
        // not SnapshotExitCall are skipped, and after finish addExitCall refuses the rest.
        if (exitCallTracker instanceof Collection) {
            for (Object call : (Collection<?>) exitCallTracker) {
                if (call instanceof SnapshotExitCall) {
                    addExitCall((SnapshotExitCall) call);
                }
            }
        }
    }

    @Override
    public void setHotspotData(HotspotDataImpl hotspotData) {
        this.hotspotData = hotspotData;
    }

    @Override
    public SampleStats getStats() {
        return this.stats;
    }

    @Override
    public String getPolicyNames() {
        // Example: requesters "p1" with policy name "p2" give "p1,p2"; without a policy name the
        // result is just "p1".
        return this.policyName != null ? this.requesters + "," + this.policyName : this.requesters;
    }

    @Override
    public String getSnapshotInfo() {
        // The decision details replace the constructor's detail once set. Host, application, EUM
        // GUID and parent appear only when not null, so an entry with none of them ends at the
        // errors count.
        return "requesters=" + this.requesters + " detail=" + (this.decisionDetails != null ? this.decisionDetails : this.detail)
                + " autoTriggered=" + this.autoTriggered + " samples=" + this.stats.getSampleCount()
                + " exitCalls=" + this.options.getExitCalls().length + " errors=" + this.errors.size()
                + (this.hostName != null ? " host=" + this.hostName : "")
                + (this.applicationName != null ? " application=" + this.applicationName : "")
                + (this.eumGuid != null ? " eum=" + this.eumGuid : "")
                + (this.parentGuid != null ? " parent=" + this.parentGuid : "");
    }

    @Override
    public HotspotDataImpl getGraphKey() {
        return this.hotspotData;
    }

    @Override
    public String getTransactionName() {
        BusinessTransaction2 bt = getBusinessTransaction();
        return bt != null ? bt.getName() : null;
    }

    @Override
    public int getSampleCount() {
        return this.stats.getSampleCount();
    }

    @Override
    public BusinessTransaction2 getBusinessTransaction() {
        return this.ctx.getBusinessTransaction();
    }

    @Override
    public void attachGraph(CallGraph graph) {
        // Writes the same field as setCallGraph, so the later of the two calls sets what
        // getCallGraph returns.
        this.callGraph = graph;
    }

    @Override
    public void initExitCalls() {
        if (!this.finished) {
            // Ignored once finished, so the exit calls of a finished entry are not reset.
            this.options.initCalls();
        }
    }

    @Override
    public void finishTimer() {
        // An end time of 0 means the timer has not stopped, so repeated calls keep the first end
        // time.
        if (this.endTime == 0L) {
            this.endTime = Clock.now();
        }
    }

    @Override
    public void addAttribute(String name, String value) {
        // Attributes go into the same list as data, so each one also counts as a log message.
        addData(name, value);
    }

    @Override
    public String getSnapshotId() {
        // Null when there is no context or the context has no request GUID; otherwise the GUID as
        // a string.
        Object guid = this.ctx != null ? this.ctx.getRequestGUID() : null;
        return guid != null ? String.valueOf(guid) : null;
    }

    @Override
    public void close() {
        // The timer stops before finish, so the end time is set when the manager receives the
        // entry.
        finishTimer();
        finish();
    }

    @Override
    public void suspend() {
        this.suspended = true;
    }

    @Override
    public void resume() {
        this.suspended = false;
    }

    @Override
    public void setTransactionData(Object transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public String getId() {
        return getSnapshotId();
    }

    @Override
    public Object getDetails() {
        return this.transactionData;
    }

    /**
     * The sampled data is the snapshot's while its transaction still runs the same request (its GUID is the id)
     * with the data the sampling began with: a transaction context taken up by another request fails.
     */
    @Override
    public SnapshotValidator getValidator() {
        return new SnapshotValidator() {
            @Override
            public boolean validate(String id, Object details) {
                // The id must equal the context's current request GUID, and a null id fails. The
                // details are compared by identity (==), so only the very data object the context
                // holds now passes.
                return id != null && id.equals(ctx.getRequestGUID()) && details == ctx.getTransactionData();
            }
        };
    }

    @Override
    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    /** The time the transaction took (ms) as another party measured it; negative to measure it here. */
    public void setTimeSpentMillis(long timeSpentMillis) {
        // Example: -5 gives -1 (measure here), 3000000000 is clamped to 2147483647, and 250 stays
        // 250.
        this.duration = timeSpentMillis < 0L ? -1 : (int) Math.min(timeSpentMillis, Integer.MAX_VALUE);
    }

    /**
     * Made once per entry, and the getter returns this same instance each time.
     */
    private final SnapshotData snapshotData = new SnapshotData();

    /** What the snapshot carries besides its call graph: the components the transaction went through. */
    public SnapshotData getSnapshotData() {
        return this.snapshotData;
    }

    /** The data a snapshot carries besides its call graph. */
    public static final class SnapshotData {
        /**
         * A synchronized list: single calls are thread-safe, but code that iterates over it must
         * hold its lock.
         */
        private final List<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo> componentInfos =
                java.util.Collections.synchronizedList(
                        new ArrayList<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo>());

        /** The components the transaction went through, in the order they were added. */
        public List<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo> getComponentInfos() {
            // Returns the live list, not a copy, so callers add components straight into the
            // snapshot's data.
            return componentInfos;
        }
    }
}
