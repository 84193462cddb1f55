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

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A transaction picked for a snapshot: what the snapshot service reads to build its request segment.
 */
public interface CallGraphEntry extends SnapshotView {
    long getBusinessTransactionId();

    RequestSummary getRequestSummary();

    SnapshotOptions getSnapshotOptions();

    String getRequestInfo();

    boolean shouldSkipSnapshot();

    int getTimeTakenInMillis();

    String getSnapshotExitSequence();

    int getLogMessageCount();

    NameValuePair[] getLogMessages();

    long getServerStartTime();

    List<CallerChainEntry> getCallChain();

    List<CallerChainEntry> getUpstreamCallChain();

    boolean isExitCallsDataTruncated();

    Map<String, String> getTransactionProperties();

    long getEndToEndLatency();

    String getEndToEndUserExperience();

    CallGraph getCallGraph();

    String getDeepDivePolicy();

    boolean getDelayedDeepDive();

    int getDelayedDeepDiveOffset();

    String getDiagnosticSessionGuid();

    TransactionContext2 getTransactionContext();

    long getSamplingKey();

    String getLabel();

    void setPolicyName(String policyName);

    void setAutoTriggered(boolean autoTriggered);

    void setStartTime(long startTime);

    void setEndTime(long endTime);

    void setErrorOccurred(boolean errorOccurred);

    boolean isFinished();

    void finish();

    /** The key the entry is known by, for the logs. */
    Object getKey();

    /** Registers a service endpoint (by id) that the transaction ran through. */
    void register(long serviceEndpointId);

    /** Adds a name/value datum captured for the snapshot. */
    void addData(String name, String value);

    /** Adds a transaction property. */
    void addProperty(String name, String value);

    /** Adds an exit call; false if it was not kept (for instance, over the limit). */
    boolean addExitCall(SnapshotExitCall exitCall);

    void setInflight(boolean inflight);

    void setInflightTime(int inflightTimeMillis);

    void setStalled(boolean stalled);

    void setDuration(int durationMillis);

    /** When the call graph of the transaction started (ms). */
    long getTimestamp();

    /**
     * Starts collecting the call stacks of the transaction for this snapshot; false when the call
     * stack budget is spent or the filter is off.
     */
    boolean collect(TransactionContext2 ctx, CallStackOptions options, int threshold, int maxSize, CallStack callStack,
                    CallStackFilter filter, boolean ignoreThreshold);

    /** As {@link #collect}, for a transaction that continues the snapshot of its caller. */
    boolean collectWithContext(TransactionContext2 ctx, CallStackOptions options, int threshold, int maxSize,
                               CallStack callStack, CallStackFilter filter, Object parentSnapshot, Object parentGuid,
                               boolean ignoreThreshold);

    /** Why the snapshot was decided, as the deciding policy put it. */
    void setDecisionDetails(String details);

    void setExitCallTracker(Object exitCallTracker);

    /** Takes the exit calls the tracker has already recorded into the snapshot. */
    void attachExitCallTracker(Object exitCallTracker);

    void setHotspotData(HotspotDataImpl hotspotData);

    SampleStats getStats();

    void setErrors(Collection<TransactionError> errors);

    /** The names of the policies that asked for the snapshot. */
    String getPolicyNames();

    /** A line on the snapshot for the debug events. */
    String getSnapshotInfo();

    /** The hotspot data the call graph of the snapshot is built from. */
    HotspotDataImpl getGraphKey();

    String getTransactionName();

    /** The call stack collections taken for the snapshot. */
    int getSampleCount();

    BusinessTransaction2 getBusinessTransaction();

    /** Gives the snapshot the call graph built for it. */
    void attachGraph(CallGraph graph);

    void setApplicationName(String applicationName);

    /** Makes the entry ready to take exit calls that no call node holds. */
    void initExitCalls();

    /** Stops the clock of the snapshot at the end of its transaction (once). */
    void finishTimer();

    /** Adds a name/value attribute to the data of the snapshot. */
    void addAttribute(String name, String value);

    /** The id the snapshot is known by (its request GUID), or null. */
    String getSnapshotId();

    /** Closes the snapshot when its transaction's call node is let go: it is finished and handed on. */
    void close();

    /**
     * The transaction left its thread to be taken up by another (a correlation handed it on): no call stacks are
     * collected for it until it {@link #resume resumes}.
     */
    void suspend();

    /** The transaction was taken up again on the current thread: its call stacks may be collected again. */
    void resume();

    /** The data of the transaction when the sampling of its call stacks began. */
    void setTransactionData(Object transactionData);

    /** The id the sampled call stacks are checked against: the snapshot's id. */
    String getId();

    /** The transaction data the sampled call stacks are checked against. */
    Object getDetails();

    /** What checks the sampled call stacks against the entry's id and details. */
    SnapshotValidator getValidator();

    /** Marks the sampled data as not the snapshot's: an invalid entry is not sent. */
    void setInvalid(boolean invalid);

    /**
     * Registers the completed transaction whose snapshot this entry became: its errors mark the entry, which is
     * then finished.
     */
    default void register(TransactionContext2 transaction) {
        if (transaction != null && transaction.hasErrors()) {
            setErrorOccurred(true);
        }
        if (!isFinished()) {
            finish();
        }
    }
}
