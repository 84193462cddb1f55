/*
 * Tracks one outgoing call made during a transaction. The call's exit point type and name come
 * from an ExitCallSource or an AbstractExitCallInterceptor, with the source taking precedence.
 * Constructors record a start time from a clock chosen by the exit point type, plus a heap counter
 * reading for the calling thread. Callers later use computeDuration and computeHeapDelta to
 * measure against those starting values. Child nodes and snapshot exit calls live in lists created
 * on first add. Counts and totals build up in a primary and an alternate set of fields, while
 * names, flags and descriptive fields are set by callers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.proto.HostIdProvider;
import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkConnection;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.MatchUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CallNode implements  CallContext, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Identifiable {
    @Override
    public boolean isHeapTracked() {
	return heapTracked;
    }
    /**
     * Assigned in the static initializer, which finishes before any instance exists, so
     * recordHeapStart can use it from every constructor that records a start.
     */
    private static final Logger logger;
    private ExitCallSource source;
    /**
     * Stays -1 until setKind is called.
     */
    private short kind = -1;
    private String name;
    private String displayName;
    private String category;
    private String path;
    private String detailString;
    private boolean enabled = false;
    private boolean persistent = true;
    private BackendDiscoveryRule parentLink = null;
    /**
     * Set once in the static initializer from HostIdProvider and shared by all nodes.
     */
    public static final String hostId;
    public BackendDiscoveryRule getParentLink() {
	return parentLink;
    }
    /**
     * A non-null rule overwrites the detail string with the rule's own. Passing null clears the
     * link but leaves the last detail string in place.
     */
    public void setParentLink(BackendDiscoveryRule parentLink) {
	this.parentLink = parentLink;
	if (this.parentLink != null) {
	    setDetailString(this.parentLink.getDetailString());
	}
    }
    private boolean excluded;
    AbstractExitCallInterceptor interceptor;
    private ExitCallInfo exitCallInfo;
    private long startTime;
    private long duration;
    private String label;
    private long elapsedTime;
    private long primaryTotal;
    private long altTotal;
    private long secondaryTotal;
    private long altSecondaryTotal;
    private int primaryCount;
    private int altCount;
    /**
     * Both lists stay null until the first add, so getExitCalls and getChildren can return null.
     * hasExitCalls is the null-safe test for exit calls.
     */
    private List<SnapshotExitCall> exitCalls = null;
    private List<CallNode> children = null;
    private boolean sampled;
    private boolean inProgress;
    private boolean complete;
    private TransactionError metrics;
    private int depth;
    private CallNodeContext context;
    private CallStackSnapshot callStack;
    private Collection<NetworkConnection> networkConnections;
    private long heapAtStart;
    private boolean heapTracked = false;
    /**
     * The source is assigned before initStartTime because getExitPointType, which chooses the
     * clock, reads it.
     */
    public CallNode(ExitCallSource source) {
        this.source = source;
        initStartTime();
    }
    /**
     * When the exit point type's key calls for the alternate clock, the start comes from
     * Clock.alternateTime and the node is marked heap-tracked. A null type or any other type uses
     * Clock.currentTime.
     */
    private void initStartTime() {
	if (this.getExitPointType() != null
		&& AgentContext.usesAlternateClock(EnumUtil.keyOf(this.getExitPointType()))) {
	    startTime = Clock.alternateTime();
	    heapTracked = true;
	    // A non-zero flowFlag switches the start back to the current clock but leaves heapTracked
	    // true.
	    if (DynamicRulesManager_Factory.flowFlag != 0) {
		startTime = Clock.currentTime();
	    }
	} else {
	    startTime = Clock.currentTime();
	}
	// The heap reading is taken for every node, heap-tracked or not.
	recordHeapStart();
    }
    /**
     * Makes the same clock choice as initStartTime, but from values the caller supplies: wallStart
     * for alternate-clock types and cpuStart for all others.
     */
    private void setStartTimes(long cpuStart, long wallStart) {
	if (this.getExitPointType() != null
		&& AgentContext.usesAlternateClock(EnumUtil.keyOf(this.getExitPointType()))) {
	    this.startTime = wallStart;
	    heapTracked = true;
	    if (DynamicRulesManager_Factory.flowFlag != 0) {
		this.startTime = cpuStart;
	    }
	} else {
	    this.startTime = cpuStart;
	}
	recordHeapStart();
    }
    private void recordHeapStart() {
	// Read on the calling thread. computeHeapDelta reads the same thread-scoped counter, so the
	// difference only compares like with like when both run on one thread.
	heapAtStart = AHeapCounter.currentHeapCounter.getForCurrentThread();
	// The guard skips the formatting work when trace logging is off.
	if (logger.isTraceEnabled()) {
	    logger.trace(String.format(encodedStrings[7], ThreadDumps.getThreadName(Thread.currentThread()), heapAtStart));
	}
    }
    /**
     * Records no start time or heap reading, and sets neither a source nor an interceptor.
     * startTime and heapAtStart stay 0, and getExitPointType, getIdentifier and resolveName all
     * return null.
     */
    public CallNode() {
    }
    public CallNode(AbstractExitCallInterceptor interceptor) {
        this.interceptor = interceptor;
        initStartTime();
    }
    public CallNode(AbstractExitCallInterceptor interceptor, long cpuStart, long wallStart) {
        this.interceptor = interceptor;
        setStartTimes(cpuStart, wallStart);
    }
    /** The key a detail of the call is kept under: the call's exit point name. */
    public String getCallKey() {
        return getIdentifier();
    }
    /** What a detail of the call is kept with: the name the call resolves to. */
    public String getCallValue() {
        return resolveName();
    }
    public void addSnapshotExitCall(SnapshotExitCall exitCall) {
        addExitCall(exitCall);
    }
    public List<SnapshotExitCall> getExitCalls() {
	return exitCalls;
    }
    public void addExitCall(SnapshotExitCall exitCall) {
	// Initial capacity is 2. Duplicates are kept, and items stay in the order they were added.
	if (null == exitCalls) {
	    exitCalls = new ArrayList<SnapshotExitCall>(2);
	}
	exitCalls.add(exitCall);
    }
    public List<CallNode> getChildren() {
	return children;
    }
    public void addChild(CallNode child) {
	if (null == children) {
	    children = new ArrayList<CallNode>(2);
	}
	children.add(child);
    }
    public void removeChild(CallNode child) {
	// Does nothing when no child was ever added. Otherwise it removes the first element equal to
	// child.
	if (null != children) {
	    children.remove(child);
	}
    }
    public boolean hasExitCalls() {
	return (null != exitCalls) && (exitCalls.size() > 0);
    }
    @Override
    public String getName() {
        return name;
    }
    public String getDisplayName() {
	// The first result is cached, so a later setName or setSampled does not change it. An
	// unsampled node with a null name returns null without caching, so the value is worked out
	// again on the next call.
	if (displayName == null) {
	    if (sampled) {
		displayName = String.format(CallNode.encodedStrings[8], CallNode.encodedStrings[9], name);
		if (DynamicRulesManager_Factory.flowFlag != 0) {
		    displayName = name;
		}
	    } else {
		displayName = name;
	    }
	}
        return displayName;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setName(String name) {
	int flag = DynamicRulesManager_Factory.flowFlag;
	while (name.startsWith("")) {
	    name = name.substring("".length());
	    if (flag != 0) {
		break;
	    }
	}
	this.name = name;
    }
    public void computeDuration() {
	// Heap-tracked nodes measure against the alternate clock, which is the clock initStartTime
	// chose for them. For example, a start of 1000 and an alternateTime of 1250 give a duration of
	// 250. A non-zero flowFlag falls through to the current clock instead, matching the start time
	// used in that case.
	if (isHeapTracked()) {
	    duration = Clock.alternateTime() - startTime;
	    if (DynamicRulesManager_Factory.flowFlag == 0) {
		return;
	    }
	}
	duration = Clock.currentTime() - startTime;
    }
    @Override
    public int getDuration() {
        // The long is narrowed to int, so a duration above Integer.MAX_VALUE wraps around.
        return (int)duration;
    }
    @Override
    public String getDescription() {
        return null;
    }
    @Override
    public String getQualifiedName() {
        return resolveName();
    }
    public ExitCallInfo getExitCallInfo() {
        return exitCallInfo;
    }
    public void setExitCallInfo(ExitCallInfo exitCallInfo) {
        this.exitCallInfo = exitCallInfo;
    }
    public boolean matches(CallFilter filter) {
        // Only the source is matched. For nodes built from an interceptor, a null source is passed
        // through.
        return MatchUtil.matches(this.source, filter);
    }
    public boolean matchesObject(Object obj) {
        return MatchUtil.matches(this, obj);
    }
    public boolean isInProgress() {
        return inProgress;
    }
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
    public TransactionExitPointType getExitPointType() {
        // The source comes before the interceptor, as it does in getIdentifier.
        if (source != null) {
            return source.getExitPointType();
        } else if (interceptor != null) {
            return interceptor.getExitPointType();
        } else {
            return null;
        }
    }
    // The flag that picks the exit call's metric: that of an asynchronous call or that of a synchronous one.
    public boolean getMetricQualifier() {
        return com.fenvetra.ee.agent.util.ExitPointTypes.isAsync(getExitPointType());
    }
    public String getIdentifier() {
        if (source != null) {
            return source.getExitPointName();
        } else if (interceptor != null) {
            return interceptor.getExitPointName();
        } else {
            return null;
        }
    }
    public String resolveName() {
	ExitCallFilterFactory factory = ExitCallFilterFactory.getInstance();
	// When the factory has a custom name for this type and exit point name, that name is returned
	// as it is. Otherwise the result is the type's display name, or null when there is no type.
	if (factory.hasCustomName(getExitPointType(), getIdentifier())) {
	    return getIdentifier();
	} else {
            return (getExitPointType() != null ? EnumUtil.displayName(getExitPointType(),
                    getExitPointType()) : null);
	}
    }
    public boolean isComplete() {
        return complete;
    }
    public void setComplete(boolean complete) {
        this.complete = complete;
    }
    // Callers ask whether the call has finished under this name.
    public boolean isFinished() {
        return complete;
    }
    public boolean hasIdentity() {
        // True once any one of name, category or exit call info has been set.
        return name != null || category != null || exitCallInfo != null;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    @Override
    public String getCategory() {
        return category;
    }
    public void setContext(CallNodeContext context) {
        this.context = context;
    }
    public CallNodeContext getContext() {
        return context;
    }
    public void setCallStack(CallStackSnapshot callStack) {
        this.callStack = callStack;
    }
    public CallStackSnapshot getCallStack() {
	return callStack;
    }
    public boolean isDisabled() {
        // Always false, whatever value enabled holds.
        return false;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public short getKind() {
        return kind;
    }
    public void setKind(short kind) {
        this.kind = kind;
    }
    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }
    public String getDetailString() {
        return detailString;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
    public boolean isPersistent() {
        return persistent;
    }
    public boolean isExcluded() {
	return excluded;
    }
    public void setExcluded(boolean excluded) {
	this.excluded = excluded;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public long getElapsedTime() {
        return elapsedTime;
    }
    public void updateElapsedTime(ExitCallResult t) {
        // A null result or a null timing leaves the previous elapsed time unchanged.
        if (t != null && t.getTiming() != null) {
            this.elapsedTime = t.getTiming().getValue();
        }
    }
    /**
     * Each call adds one to the count, so the mean is total divided by count. For example, calls
     * with (10, 2) and (30, 4) leave a total of 40, a secondary total of 6 and a count of 2.
     * Nothing checks for overflow.
     */
    void accumulatePrimary(long value, long secondary) {
        primaryTotal += value;
        secondaryTotal += secondary;
        primaryCount++;
    }
    void accumulateAlt(long value, long secondary) {
        altTotal += value;
        altSecondaryTotal += secondary;
        altCount++;
    }
    @Override
    public int getPrimaryCount() {
        return primaryCount;
    }
    @Override
    public long getPrimaryTotal() {
        return primaryTotal;
    }
    @Override
    public long getSecondaryTotal() {
        return secondaryTotal;
    }
    @Override
    public int getAltCount() {
        return altCount;
    }
    @Override
    public long getAltTotal() {
        return altTotal;
    }
    @Override
    public long getAltSecondaryTotal() {
        return altSecondaryTotal;
    }
    @Override
    public boolean hasAnyCount() {
        // True after at least one accumulatePrimary or accumulateAlt call.
        return (primaryCount + altCount) > 0;
    }
    public void setSampled(boolean sampled) {
	this.sampled = sampled;
    }
    @Override
    public boolean isSampled() {
	return sampled;
    }
    public void setNetworkConnections(Collection<NetworkConnection> networkConnections) {
        this.networkConnections = networkConnections;
    }
    public Collection<NetworkConnection> getNetworkConnections() {
        // Never returns null. When no connections were set, an empty collection comes back.
        if (networkConnections == null) {
            return CollectionUtils.emptyCollection();
        }
        return networkConnections;
    }
    public long computeHeapDelta() {
	// Rereads the counter on every call, and the result is not stored. A reading below the start
	// is clamped to 0, so a start of 5000 and a current reading of 4800 give 0.
	long delta = AHeapCounter.currentHeapCounter.getForCurrentThread() - heapAtStart;
	if (delta < 0) {
	    delta = 0;
	}
	if (logger.isTraceEnabled() && (delta > 0)) {
	    logger.trace(String.format(encodedStrings[0], ThreadDumps.getThreadName(Thread.currentThread()), delta));
	}
	return delta;
    }
    public String toString() {
        // The simple class name comes from the source if present, otherwise from the interceptor.
        // identityHashCode tells apart nodes whose fields are otherwise equal.
        Class clazz = (source != null ? source.getClass() : interceptor != null ? interceptor.getClass() : null);
        final StringBuilder sb = new StringBuilder(encodedStrings[1]);
        sb.append((clazz != null ? ReflectionUtil.getSimpleName(clazz) : null));
        sb.append(encodedStrings[4]).append(getExitPointType());
        sb.append(encodedStrings[5]).append(name).append('\'');
        sb.append(encodedStrings[2]).append(category).append('\'');
        sb.append(encodedStrings[6]).append(exitCallInfo);
        sb.append(encodedStrings[3]).append(System.identityHashCode(this));
        sb.append(']');
        return sb.toString();
    }
    public void setMetrics(TransactionError metrics) {
        this.metrics = metrics;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public int getDepth() {
        return depth;
    }
    @Override
    public TransactionError getMetrics() {
        return metrics;
    }
    /**
     * Filled in the static initializer. toString, the trace messages and getDisplayName look up
     * entries by fixed index.
     */
    private static final String[] encodedStrings;
    
    static {
	// Builds the string table before the logger and the host id. Every entry in the table goes
	// through decode.
	String[] strings = new String[10];
	for (int place = 0; place < strings.length; place++) {
	    strings[place] = decode("");
	}
	encodedStrings = strings;
	logger = Logger.getLogger(decode(""));
	hostId = HostIdProvider.getHostId();
    }

    // Reverses the XOR masking of the string constants
    private static String decode(String string) {
	char[] chars = string.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int number;
	    switch (i % 5) {
		case 0: {
		    number = 63;
		    break;
		}
		case 1: {
		    number = 123;
		    break;
		}
		case 2: {
		    number = 50;
		    break;
		}
		case 3: {
		    number = 40;
		    break;
		}
		default: {
		    number = 82;
		    break;
		}
	    }
	    chars[i] = (char) (chars[i] ^ number);
	}
	// Interning makes equal constants share one instance.
	return new String(chars).intern();
    }
    

    /** The component the call goes to, as the exit calls of snapshots name it: the node's display name. */
    public String getToComponentId() {
        return getDisplayName();
    }

    /** The target of a call identified by its exit call info rather than a backend name: the info's display name. */
    public String getTargetIdentifier() {
        // Null when no exit call info has been set.
        return exitCallInfo != null ? exitCallInfo.getDisplayName() : null;
    }
}
