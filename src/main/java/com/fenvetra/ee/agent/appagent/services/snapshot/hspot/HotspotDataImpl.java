/*
 * Records per-transaction hotspot data in a BootHotspotData buffer and turns it into a
 * HotspotCallGraph. startTransaction clears the previous run and picks the time base: the shared
 * SnapshotStore clock when CPU is collected, otherwise the caller's millisecond value. While the
 * transaction runs, the exit methods stamp nodes and exit calls with the offset of the latest
 * record. buildCallGraph then reads the run data as (id, time, time-taken) triples and resolves
 * each through a CallSiteRegistry and a shared CallResolver2, and endTransaction returns the call
 * count and resets. The logger, resolver, message table and lazily created store are static and
 * shared by every instance.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallResolver2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.SnapshotStoreFactory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.spi.SnapshotStore;
import com.fenvetra.util.org.apache.log4j.Logger;

public class HotspotDataImpl implements HotspotData
{
    private static final Logger log;
    private final BootHotspotData bootData;
    /**
     * Read again at the start of each transaction, so a log level changed at runtime applies from
     * the next transaction on.
     */
    private boolean traceEnabled;
    private static final CallResolver2 callResolver;
    /**
     * Set per transaction in startTransaction and passed to every resolve call in buildCallGraph;
     * resetState clears it.
     */
    private boolean strictCorruption;
    private boolean verboseResolve;
    /**
     * Static and shared by all instances; it stays null until the first transaction that collects
     * CPU calls initClock.
     */
    private static SnapshotStore snapshotStore;
    private static final String[] messages;

    public HotspotDataImpl(final int maxCalls) {
        this.traceEnabled = HotspotDataImpl.log.isTraceEnabled();
        // Any value of 32767 or more is rejected before the buffer is allocated.
        if (maxCalls >= 32767) {
            throw new IllegalArgumentException(HotspotDataImpl.messages[5] + maxCalls + HotspotDataImpl.messages[4] + 32767 + HotspotDataImpl.messages[6]);
        }
        this.bootData = new BootHotspotData(this, maxCalls);
    }

    @Override
    public void startTransaction(final long bt_id, final String txn_name, final long nowMillis, final boolean tolerateCorruptStack, final boolean throwExceptionOnCorruptStack, final boolean debugMode, final boolean collectCPU) {
        // Clears the buffer and both resolve flags first, so no setting from the previous
        // transaction carries over.
        this.resetState();
        this.strictCorruption = throwExceptionOnCorruptStack;
        this.verboseResolve = debugMode;
        if (collectCPU) {
            if (HotspotDataImpl.snapshotStore == null) {
                initClock();
            }
            this.bootData.setCollectCPU(true);
            // The start time comes from the store's clock, or 0 when the store could not be
            // created.
            this.bootData.txnStartTime = ((HotspotDataImpl.snapshotStore == null) ? 0L : HotspotDataImpl.snapshotStore.currentTime());
            if (DynamicRulesManager_Factory.passCount != 0) {
                this.bootData.txnStartTime = nowMillis;
            }
        }
        else {
            this.bootData.txnStartTime = nowMillis;
        }
        // Starting mostRecentTime at the start time makes the elapsed time logged in
        // buildCallGraph begin at zero.
        this.bootData.mostRecentTime = this.bootData.txnStartTime;
        this.bootData.setTxnName(txn_name);
        this.bootData.setBTid(bt_id);
        this.bootData.setTolerateStackCorruption(tolerateCorruptStack);
        this.traceEnabled = HotspotDataImpl.log.isTraceEnabled();
    }

    private static void initClock() {
        if (HotspotDataImpl.snapshotStore == null) {
            HotspotDataImpl.snapshotStore = SnapshotStoreFactory.create();
        }
    }

    private void resetState() {
        this.bootData.resetData();
        this.strictCorruption = false;
        this.verboseResolve = false;
    }

    public int endTransaction() {
        // The count is read before resetState, which clears the buffer it comes from.
        final int noHotspot = this.bootData.getCallCount();
        // Only transactions with more than 100000 calls have their business transaction id and
        // name passed to trackId.
        if (noHotspot > 100000) {
            AgentContext.getInstance().getSnapshotService().getCallGraphBuilder().trackId(this.bootData.getBtId(), this.bootData.getTxnName());
        }
        this.resetState();
        return noHotspot;
    }

    public boolean isInitialized() {
        return this.bootData.isInitialized();
    }

    public boolean isLastExitPoint() {
        return this.bootData.isLastHotspotAnExitPoint();
    }

    public void writeHotspotIndex(final CallNode currentNode) {
        if (!this.bootData.collectCPU) {
            // dataPtr - 3 is the offset of the start of the newest triple; for example, a dataPtr
            // of 12 stores 9. Nothing is stamped when CPU is collected.
            currentNode.setKind((short)(this.bootData.dataPtr - 3));
            this.markExit();
        }
    }

    public void addExitCallTimed(final SnapshotExitCall call, final SnapshotExitCall seenExit) {
        if (!this.bootData.collectCPU) {
            // Records the latest triple's offset together with the time and error details of
            // seenExit, not of call.
            call.addHotspotIndex((short)(this.bootData.dataPtr - 3), seenExit.getTimeTakenInMillis(), seenExit.getErrorDetails());
            this.markExit();
        }
    }

    public void addExitCall(final SnapshotExitCall call) {
        if (!this.bootData.collectCPU) {
            call.addHotspotIndex((short)(this.bootData.dataPtr - 3), call.getTimeTakenInMillis(), call.getErrorDetails());
            this.markExit();
        }
    }

    private void markExit() {
        this.bootData.markStackPointerAsExit();
    }

    public int getSize() {
        return this.bootData.size();
    }

    @Override
    public String toString() {
        return HotspotDataImpl.messages[7] + this.bootData.toString();
    }

    public HotspotCallGraph buildCallGraph(final CallSiteRegistry csr, final SnapshotExitCall[] collectedExits) {
        RuleStats lastStats = null;
        final int i = DynamicRulesManager_Factory.passCount;
        // The run data holds three ints per record, so a dataPtr of 9 gives 3 records.
        final int trim = this.bootData.getDataPtr() / 3;
        final int[] idx = new int[trim];
        final int[] time = new int[trim];
        final int[] time_taken = new int[trim];
        final int[] rd = this.bootData.getRunData();
        int p = 0;
        for (int v = 0; v < trim; ++v) {
            idx[v] = rd[p++];
            time[v] = rd[p++];
            time_taken[v] = rd[p++];
            // In CPU mode both values are divided by a million; for example, 5000000 becomes 5.
            if (this.bootData.collectCPU) {
                time[v] /= 1000000;
                time_taken[v] /= 1000000;
            }
            if (i != 0) {
                break;
            }
        }
        final HotspotCallGraph callGraph = new HotspotCallGraph(idx, time, time_taken, trim, collectedExits);
        for (int m = 0; m < trim; ++m) {
            // stored indices are the negated call site ids
            final int siteId = ~idx[m] + 1;
            final RuleStats ruleStats = csr.lookupById(siteId);
            if (ruleStats != null) {
                // The flags set by startTransaction control how strict and how verbose the
                // resolver is for each site.
                final ResolvedCall resInfo = HotspotDataImpl.callResolver.resolve(ruleStats.className, ruleStats.methodName, null, this.strictCorruption, this.verboseResolve);
                callGraph.addTransformationIdInfo(idx[m], ruleStats.className, ruleStats.methodName, resInfo);
                // lastStats is set only from the first record, and its class and method are traced
                // after the loop.
                if (m == 0) {
                    lastStats = ruleStats;
                    if (this.traceEnabled) {
                        HotspotDataImpl.log.trace(HotspotDataImpl.messages[13] + ruleStats.className + "" + ruleStats.methodName);
                    }
                }
                if (i == 0) {
                    continue;
                }
            }
            // A record whose site id has no entry in the registry logs its id and the registry,
            // and the whole graph is dropped by returning null.
            HotspotDataImpl.log.warn(HotspotDataImpl.messages[10] + siteId + HotspotDataImpl.messages[11] + idx[m] + HotspotDataImpl.messages[8] + csr.toString());
            return null;
        }
        if (this.traceEnabled & lastStats != null) {
            HotspotDataImpl.log.trace(HotspotDataImpl.messages[9] + lastStats.className + "" + lastStats.methodName);
        }
        if (HotspotDataImpl.log.isDebugEnabled()) {
            // The span between the start and the most recent time is divided by a million; for
            // example, 250000000 logs 250.
            HotspotDataImpl.log.debug(HotspotDataImpl.messages[12] + Integer.toString((int)((this.bootData.mostRecentTime - this.bootData.txnStartTime) / 1000000L)));
        }
        if (DynamicRulesManager_Factory.trackPasses) {
            DynamicRulesManager_Factory.passCount = i + 1;
        }
        return callGraph;
    }

    public boolean isValid() {
        // The checks run in order: a corrupted buffer fails first, then a stack pointer that has
        // not returned to 0, and only then does any recorded data make it valid.
        if (this.bootData.isCorrupted()) {
            HotspotDataImpl.log.warn(HotspotDataImpl.messages[0] + this.bootData.getTxnName() + HotspotDataImpl.messages[2] + this.bootData.getTxnStartTime());
            return false;
        }
        if (this.bootData.getStackPtr() != 0) {
            HotspotDataImpl.log.warn(HotspotDataImpl.messages[1] + this.bootData.getTxnName() + HotspotDataImpl.messages[3] + this.bootData.getTxnStartTime());
            return false;
        }
        // A clean transaction that recorded nothing is not valid.
        return this.bootData.getDataPtr() > 0;
    }

    public boolean isCorrupted() {
        return this.bootData.isCorrupted();
    }

    public int getCallCount() {
        return this.bootData.getCallCount();
    }

    public boolean isTracingEnabled() {
        return HotspotDataImpl.log.isTraceEnabled();
    }

    public void trace(final Object msg) {
        HotspotDataImpl.log.trace(msg);
    }

    public void logError(final Throwable e) {
        HotspotDataImpl.log.error(e.toString(), e);
    }

    public void info(final Object msg) {
        HotspotDataImpl.log.info(msg);
    }

    public int getTrimThreshold() {
        return DiagSessions.trimThreshold;
    }

    @Override
    public BootHotspotData getBootHotspotData() {
        return this.bootData;
    }

    public boolean isDebugEnabled() {
        return DiagSessions.isDebugEnabled();
    }

    @Override
    public void updateHotspotStats() {
        final int i = DynamicRulesManager_Factory.passCount;
        // Works on the global CallGraphBuilder rather than on a registry passed in by the caller,
        // and does nothing unless hotspots are enabled there.
        final CallGraphBuilder collector = AgentContext.getInstance().getSnapshotService().getCallGraphBuilder();
        if (collector.isHotspotEnabled()) {
            final int[] rd = this.bootData.getRunData();
            // Steps through the run data by whole triples up to size().
            for (int z = this.bootData.size(), j = 0; j < z; j += 3) {
                final int id1 = rd[j];
                // A site is counted only when both its time and its time taken are positive, and
                // sites missing from the builder are skipped.
                if (rd[j + 1] > 0 && rd[j + 2] > 0) {
                    final RuleStats cs = collector.lookupSiteById(~id1 + 1);
                    if (cs != null) {
                        cs.incrementCount(1);
                    }
                }
                if (i != 0) {
                    break;
                }
            }
        }
    }

    public boolean isCollectingCPU() {
        // Returns false when there is no buffer rather than throwing.
        return (this.bootData != null) ? this.bootData.collectCPU : false;
    }

    static {
        // The message slots are filled before the logger is created, so every message is ready
        // before any logging can happen.
        final String[] array = new String[14];
        array[0] = decode("");
        array[1] = decode("");
        array[2] = decode("");
        array[3] = decode("");
        array[4] = decode("");
        array[5] = decode("");
        array[6] = decode("");
        array[7] = decode("");
        array[8] = decode("");
        array[9] = decode("");
        array[10] = decode("");
        array[11] = decode("");
        array[12] = decode("");
        array[13] = decode("");
        messages = array;
        log = Logger.getLogger(decode(""));
        callResolver = new CallResolver2();
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            final int key;
            // The key is chosen by the character's position modulo 5, so characters 0, 5, 10 and
            // so on share one key value.
            switch (n % 5) {
                case 0: {
                    key = 86;
                    break;
                }
                case 1: {
                    key = 11;
                    break;
                }
                case 2: {
                    key = 78;
                    break;
                }
                case 3: {
                    key = 105;
                    break;
                }
                default: {
                    key = 42;
                    break;
                }
            }
            // XOR with the same key reverses itself, so running decode twice on a string gives the
            // input back.
            chars[n] = (char)(chars[n] ^ key);
        }
        // toCharArray works on a copy, so the input is left unchanged, and interning makes equal
        // results share one String instance.
        return new String(chars).intern();
    }
}
