/*
 * Records the state of a transaction context at one moment, for use both as a correlation key and
 * as an activity record that a continuing transaction starts from. The main constructor copies
 * from the context its business transaction and that transaction's id, the caller chain,
 * correlation id, tier and flags, while the caller supplies the name. Setters then add what a
 * continuation takes over: the business transaction id, correlation path, request data, async
 * configurations and timers. hashCode caches a value built from name, exit calls and correlation
 * id, but equals between two infos compares only their creation time.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfigType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.Counter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TransactionInfo implements CorrelationKey, ActivityRecord {
    @Override
    public boolean isTracked() {
        return this.tracked;
    }

    @Override
    public AtomicCounter getThreadLocalInfo() {
        return this.threadLocalInfo;
    }

    @Override
    public void setThreadLocalInfo(AtomicCounter collector) {
        this.threadLocalInfo = collector;
    }

    private static final String[] strings;
    /**
     * Source of createdNanos for the constructors; the static initializer sets it to a LongCounter
     * starting at 0 before it builds EMPTY.
     */
    static ClockSource clock;
    /**
     * Built by the no-argument constructor, so it has no name, caller chain or correlation id, and
     * its hashCode is 0.
     */
    public static final TransactionInfo EMPTY;
    private String name;
    private List<CallerChainEntry> exitCalls;
    private String correlationId;
    private boolean active;
    private boolean sampled;
    private boolean tracked;
    private String tierName;
    /**
     * The main constructor sets this to the id of the context's business transaction.
     */
    private long sequenceNumber;
    /**
     * Holds the context's business transaction, which getExitCallInfo returns.
     */
    private BusinessTransaction2 exitCallInfo;
    /**
     * Volatile, so a timer set on one thread is visible to another thread reading it through
     * getSnapshotData or getAsyncTimer; metricsData below works the same way for the sync timer.
     */
    private volatile AsyncTransactionTimer snapshotData;
    private volatile SyncTransactionTimer metricsData;
    /**
     * Read from clock at construction and final; equals between two infos compares only this
     * value.
     */
    private final long createdNanos;
    private String lastError;
    /**
     * 0 means not yet computed; setName, setExitCalls and setCorrelationId reset it, and a hash
     * that itself comes out as 0 is recomputed on every call.
     */
    private int cachedHash;
    /**
     * Filled by the first getDisplayName call made while exit calls exist, then reused; no setter
     * clears it.
     */
    private String cachedDisplayName;
    private boolean reported;
    private boolean background;
    /**
     * Weak, so the exit call can be garbage collected while this info is alive, and
     * getSnapshotExitCall then returns null even after a set.
     */
    private WeakReference<SnapshotExitCall> exitCallRef;
    private Set<AsyncTransactionConfig> asyncConfigs;
    private AtomicCounter threadLocalInfo;

    public void setSnapshotData(AsyncTransactionTimer data) {
        this.snapshotData = data;
    }

    public AsyncTransactionTimer getSnapshotData() {
        return this.snapshotData;
    }

    public SyncTransactionTimer getMetricsData() {
        return this.metricsData;
    }

    public void setMetricsData(SyncTransactionTimer data) {
        this.metricsData = data;
    }

    public BusinessTransaction2 getExitCallInfo() {
        return this.exitCallInfo;
    }

    public SnapshotExitCall getSnapshotExitCall() {
        return this.exitCallRef != null ? this.exitCallRef.get() : null;
    }

    public void setSnapshotExitCall(SnapshotExitCall e) {
        // Each call wraps the value in a new weak reference; passing null makes the getter return
        // null.
        this.exitCallRef = new WeakReference<>(e);
    }

    /**
     * Used to build EMPTY; it sets only the creation time and the counter, leaving every
     * context-derived field null, false or 0.
     */
    public TransactionInfo() {
        this.createdNanos = clock.currentTime();
        this.cachedHash = 0;
        this.cachedDisplayName = null;
        // The counter starts at 1 in both constructors that set it; the others delegate to the
        // main one.
        this.counter = new AtomicCounter(1);
    }

    /** The info of a transaction's exit: the transaction passed is the context's own business transaction. */
    public TransactionInfo(TransactionContext2 c, BusinessTransaction2 transaction, boolean isExit, String name) {
        // Delegates with background false, so the business transaction used is whatever the
        // context returns inside the main constructor.
        this(c, false, isExit, name);
    }

    /** The info of an exit named by the time its context was created. */
    public TransactionInfo(TransactionContext2 c, boolean background, boolean isExit, long createdTime) {
        // The name is the decimal text of the time; for example, 1500 becomes "1500".
        this(c, background, isExit, String.valueOf(createdTime));
    }

    public TransactionInfo(TransactionContext2 c, boolean background, boolean isExit, String name) {
        int noAlloc = DynamicRulesManager_Factory.controlFlag;
        this.createdNanos = clock.currentTime();
        this.cachedHash = 0;
        this.cachedDisplayName = null;
        this.counter = new AtomicCounter(1);
        this.background = background;
        this.name = name;
        // getId reads businessTransactionId, not this value, and only setBusinessTransactionId
        // fills that field.
        this.sequenceNumber = c.getBusinessTransaction().getId();
        // An exit gets a new list of new CallerChainEntry objects built from each entry's fields,
        // so later changes to the context's list do not reach this info; a non-exit shares the
        // context's list. When the control flag is nonzero, the copy stops after one entry and the
        // context's list replaces it.
        if (isExit) {
            List<CallerChainEntry> origList = c.getCallerChain();
            List<CallerChainEntry> newList = new ArrayList<>(origList.size());
            for (CallerChainEntry cce : origList) {
                String tName = cce.getQualifier();
                newList.add(new CallerChainEntry(cce.getName(), tName, cce.getNamespace(), cce.getExitPointType(), cce.getTypeName()));
                if (noAlloc != 0) {
                    break;
                }
            }
            this.exitCalls = newList;
            if (noAlloc != 0) {
                this.exitCalls = c.getCallerChain();
            }
        } else {
            this.exitCalls = c.getCallerChain();
        }
        this.correlationId = c.getCorrelationId();
        this.tierName = c.getTierName();
        this.active = c.isActive();
        this.sampled = c.isSampled();
        this.tracked = c.isTracked();
        this.exitCallInfo = c.getBusinessTransaction();
        this.threadLocalInfo = c.getThreadLocalInfo();
    }

    public String getLastError() {
        return this.lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
        // The name is part of hashCode, so the cached hash is cleared here.
        this.cachedHash = 0;
    }

    @Override
    public List<CallerChainEntry> getExitCalls() {
        return this.exitCalls;
    }

    @Override
    public void setExitCalls(List<CallerChainEntry> exitCalls) {
        this.exitCalls = exitCalls;
        this.cachedHash = 0;
    }

    // what a continuing transaction takes over from the transaction it continues
    private long businessTransactionId;
    private String correlationPath;
    private Object requestData;

    public long getBusinessTransactionId() {
        return this.businessTransactionId;
    }

    public void setBusinessTransactionId(long businessTransactionId) {
        this.businessTransactionId = businessTransactionId;
    }

    // what the detector reads when it starts the continuing transaction (ActivityRecord)
    private boolean discontinued;
    private boolean forceDetection;
    private boolean runawayDetection;
    private boolean crossAppInstrument;
    private String requestGuid;
    private Object activityOrigin;

    /** The id of the business transaction the activity continues. */
    @Override
    public long getId() {
        // Stays 0 until setBusinessTransactionId is called.
        return this.businessTransactionId;
    }

    /** An activity is async when async-transaction configurations came with it. */
    @Override
    public boolean isAsync() {
        return this.hasAsyncConfigs();
    }

    @Override
    public boolean isDiscontinued() {
        return this.discontinued;
    }

    public void setDiscontinued(boolean discontinued) {
        this.discontinued = discontinued;
    }

    @Override
    public boolean isForceDetection() {
        return this.forceDetection;
    }

    public void setForceDetection(boolean forceDetection) {
        this.forceDetection = forceDetection;
    }

    @Override
    public boolean isRunawayDetection() {
        return this.runawayDetection;
    }

    public void setRunawayDetection(boolean runawayDetection) {
        this.runawayDetection = runawayDetection;
    }

    @Override
    public boolean isCrossAppInstrument() {
        return this.crossAppInstrument;
    }

    public void setCrossAppInstrument(boolean crossAppInstrument) {
        this.crossAppInstrument = crossAppInstrument;
    }

    @Override
    public String getRequestGuid() {
        return this.requestGuid;
    }

    public void setRequestGuid(String requestGuid) {
        this.requestGuid = requestGuid;
    }

    @Override
    public Object getActivityOrigin() {
        return this.activityOrigin;
    }

    public void setActivityOrigin(Object activityOrigin) {
        this.activityOrigin = activityOrigin;
    }

    /** The GUIDs of the requests the transaction went through, in order. */
    public String getCorrelationPath() {
        return this.correlationPath;
    }

    public void setCorrelationPath(String correlationPath) {
        this.correlationPath = correlationPath;
    }

    public Object getRequestData() {
        return this.requestData;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }

    /** As a correlation key, a transaction is qualified by its correlation id. */
    @Override
    public String getQualifier() {
        return this.correlationId;
    }

    /** As a correlation key, the exit points of a transaction are its exit calls. */
    @Override
    public List<CallerChainEntry> getExitPoints() {
        return this.exitCalls;
    }

    @Override
    public String getDescriptor() {
        return getDisplayName();
    }

    /** The caller chain of the transaction: the list its exit calls are kept in. */
    public List<CallerChainEntry> getCallerChain() {
        return this.exitCalls;
    }

    public void setCallerChain(List<CallerChainEntry> callerChain) {
        this.exitCalls = callerChain;
    }

    /** The timer of the asynchronous part of the transaction (kept as its snapshot data). */
    public AsyncTransactionTimer getAsyncTimer() {
        return this.snapshotData;
    }

    /** The timer of the synchronous part of the transaction (kept as its metrics data). */
    public SyncTransactionTimer getSyncTimer() {
        return this.metricsData;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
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
    public String getCorrelationId() {
        return this.correlationId;
    }

    @Override
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
        this.cachedHash = 0;
    }

    @Override
    public String getTierName() {
        return this.tierName;
    }

    @Override
    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    @Override
    public long getSequenceNumber() {
        return this.sequenceNumber;
    }

    @Override
    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public int hashCode() {
        int noAlloc = DynamicRulesManager_Factory.controlFlag;
        // Returns the cached value when it is non-zero; otherwise rebuilds it from the name, each
        // exit call and the correlation id, multiplying by 31 at each step. With a null name, no
        // exit calls and correlation id "a", the result is 31 * 0 + 97 = 97.
        if (this.cachedHash != 0) {
            return this.cachedHash;
        }
        if (this.name != null) {
            this.cachedHash = this.name.hashCode();
        }
        // When the control flag is nonzero, only the first exit call is mixed in.
        if (this.exitCalls != null && !this.exitCalls.isEmpty()) {
            for (CallerChainEntry e : this.exitCalls) {
                this.cachedHash = 31 * this.cachedHash + e.hashCode();
                if (noAlloc != 0)
                    break;
            }
        }
        if (this.correlationId != null) {
            this.cachedHash = 31 * this.cachedHash + this.correlationId.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransactionInfo) {
            // Two infos are equal only when created at the same clock reading; name, chain and
            // correlation id play no part here.
            return this.createdNanos == ((TransactionInfo)o).createdNanos;
        }
        if (o instanceof TransactionExitConfig) {
            // Against a TransactionExitConfig, the name, exit points and qualifier must all match
            // through CollectionUtil2.isEqual.
            TransactionExitConfig config = (TransactionExitConfig)o;
            return CollectionUtil2.isEqual(this.name, config.getName()) && CollectionUtil2.isEqual(this.exitCalls, config.getExitPoints()) && CollectionUtil2.isEqual(this.correlationId, config.getQualifier());
        }
        return false;
    }

    public void reset() {
    }

    @Override
    public String getDisplayName() {
        // Without exit calls, the plain name is the display name and nothing is cached.
        if (this.exitCalls == null || this.exitCalls.isEmpty()) {
            return this.name;
        }
        if (this.cachedDisplayName == null) {
            this.cachedDisplayName = ExitCallCorrelator.getCorrelationHeader(this);
        }
        return this.cachedDisplayName;
    }

    @Override
    public boolean isBackground() {
        return this.background;
    }

    @Override
    public boolean isReported() {
        return this.reported;
    }

    @Override
    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public String toString() {
        int noAlloc = DynamicRulesManager_Factory.controlFlag;
        StringBuilder sb = new StringBuilder();
        // Labels come from the strings table; exit calls are joined with strings[5] between
        // entries, and a nonzero control flag stops the list after one entry.
        sb.append(strings[7]).append(this.name).append("");
        sb.append(strings[0]).append(this.sequenceNumber).append("");
        sb.append(strings[9]);
        if (this.exitCalls != null) {
            for (int i = 0; i < this.exitCalls.size(); ++i) {
                CallerChainEntry ex = this.exitCalls.get(i);
                if (i > 0) {
                    sb.append(strings[5]);
                }
                sb.append(ex.toString());
                if (noAlloc != 0)
                    break;
            }
        }
        sb.append("");
        sb.append(strings[2]).append(this.correlationId).append(strings[6]).append(this.active).append("");
        sb.append(strings[3]).append(this.tierName).append("");
        sb.append(strings[8]).append(this.background).append("");
        sb.append(strings[1]).append(this.snapshotData).append("");
        sb.append(strings[4]);
        return sb.toString();
    }

    /**
     * Starts at 1; addCounter adds to it, and getCounter and getCounterValue read it through the
     * Counter's getCount and get respectively.
     */
    private Counter counter;

    public void addCounter(int i) {
        this.counter.add(i);
    }

    public int getCounter() {
        return this.counter.getCount();
    }

    public int getCounterValue() {
        return this.counter.get();
    }

    public Set<AsyncTransactionConfig> getAsyncConfigs() {
        return this.asyncConfigs;
    }

    @Override
    public void setAsyncConfigs(Set<AsyncTransactionConfig> frameworkTransactionConfigs) {
        this.asyncConfigs = frameworkTransactionConfigs;
    }

    public boolean hasAsyncConfigs() {
        // A null set and an empty set both count as having no configurations.
        return this.asyncConfigs != null && this.asyncConfigs.size() > 0;
    }

    public boolean hasLastThreadConfig() {
        return this.findConfig(AsyncTransactionConfigType.LAST_THREAD_ON_TIER) != null;
    }

    public boolean hasClassMethodConfig() {
        return this.findConfig(AsyncTransactionConfigType.CLASS_METHOD_DEMARCATION) != null;
    }

    public AsyncTransactionConfig getLastThreadConfig() {
        return this.findConfig(AsyncTransactionConfigType.LAST_THREAD_ON_TIER);
    }

    /**
     * Returns the first configuration of the given type in the set's iteration order, or null when
     * none matches or the set is null; a nonzero control flag skips the component check for
     * last-thread configurations.
     */
    private AsyncTransactionConfig findConfig(AsyncTransactionConfigType type) {
        int noMatchingConfig = DynamicRulesManager_Factory.controlFlag;
        AsyncTransactionConfig res = null;
        if (this.asyncConfigs != null) {
            for (AsyncTransactionConfig asyncConfig : this.asyncConfigs) {
                if (asyncConfig.getConfigType() != type) continue;
                // last-thread configs only count for this agent's own component
                if (type == AsyncTransactionConfigType.LAST_THREAD_ON_TIER
                        && AgentContext.getInstance().getApplicationComponent().getComponentID() != asyncConfig.getApplicationComponentId()
                        && noMatchingConfig == 0) continue;
                res = asyncConfig;
                break;
            }
        }
        return res;
    }

    // Decodes the string table, then creates the clock and the empty instance.
    static {
        // Ten slots, filled by passes with n2 running from -1 to 8; each case continues the loop
        // into the next pass, and only the case for pass 8 leaves it.
        String[] stringBuffer = new String[10];
        String[] stringArray = stringBuffer;
        String string = "";
        int n = 0;
        int n2 = -1;
        block11: while (true) {
            int n3 = n2;
            char[] cArray = string.toCharArray();
            int n4 = cArray.length;
            char[] cArray2 = cArray;
            for (int i = 0; n4 > i; ++i) {
                char[] cArray3 = cArray2;
                int n5 = i;
                int key;
                // Five keys cycle by character position, as in the other string tables.
                switch (i % 5) {
                    case 0:
                        key = 52;
                        break;
                    case 1:
                        key = 88;
                        break;
                    case 2:
                        key = 100;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 126;
                        break;
                }
                cArray3[n5] = (char)(cArray3[n5] ^ key);
            }
            String string2 = new String(cArray2).intern();
            switch (n3) {
                default: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 1;
                    string = "";
                    n2 = 0;
                    continue block11;
                }
                case 0: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 2;
                    string = "";
                    n2 = 1;
                    continue block11;
                }
                case 1: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 3;
                    string = "";
                    n2 = 2;
                    continue block11;
                }
                case 2: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 4;
                    string = "";
                    n2 = 3;
                    continue block11;
                }
                case 3: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 5;
                    string = "";
                    n2 = 4;
                    continue block11;
                }
                case 4: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 6;
                    string = "";
                    n2 = 5;
                    continue block11;
                }
                case 5: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 7;
                    string = "";
                    n2 = 6;
                    continue block11;
                }
                case 6: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 8;
                    string = "";
                    n2 = 7;
                    continue block11;
                }
                case 7: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 9;
                    string = "";
                    n2 = 8;
                    continue block11;
                }
                case 8: {
                    stringArray[n] = string2;
                    // The table is published before clock and EMPTY are created, so toString can
                    // read it on any instance.
                    strings = stringBuffer;
                    // clock has to be set before the next line, because the no-argument
                    // constructor calls clock.currentTime() and would throw NullPointerException
                    // on a null clock.
                    clock = new LongCounter(0L);
                    EMPTY = new TransactionInfo();
                    break block11;
                }
            }
        }
    }

    /** The timer of the synchronous part of the transaction (kept as its metrics data). */
    public SyncTransactionTimer getTimer() {
        return getMetricsData();
    }

    /** Attaches the snapshot exit call the transaction continues from. */
    public void attachSnapshotCall(SnapshotExitCall exitCall) {
        setSnapshotExitCall(exitCall);
    }

    // What a continuing segment takes over from the transaction it continues (see TransactionHandler)
    private TransactionContext2 parent;
    private boolean errorsReported;
    private com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry snapshotInfo;

    public void setParentId(TransactionContext2 parent) {
        this.parent = parent;
    }

    public void setErrorsReported(boolean errorsReported) {
        this.errorsReported = errorsReported;
    }

    /** The snapshot entry of the transaction continued, which the continuing segment adds its calls to. */
    public com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry getSnapshotInfo() {
        return this.snapshotInfo;
    }

    public void setSnapshotInfo(com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry snapshotInfo) {
        this.snapshotInfo = snapshotInfo;
    }

    /** The detail a continuing segment shows: the activity name the info was made with. */
    public String getDetailString() {
        return this.name;
    }
}
