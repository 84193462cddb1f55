/*
 * Samples the call stack of one transaction's thread and feeds the samples to a
 * CallGraphGenerator. After begin, run fires on a repeating schedule, either a task owned by this
 * instance or the shared CallStackSampler3 collector. Each tick captures a stack under lockMonitor
 * and keeps it as pendingSnapshot, so consecutive matching stacks collapse into one and only a
 * changed stack pushes the previous one to the generator. Exit-call hooks capture stacks on
 * demand, but only inside the running window that start opens and endRunning closes; run closes
 * that window unless an exit call is pending. complete or snapshotNow stops sampling, adds a final
 * stack and detaches the generator, and dispose shuts everything down.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.AgentRegistry;
import com.fenvetra.ee.agent.util.AgentTaskListener;
import com.fenvetra.ee.agent.util.ExitPointTypes;
import com.fenvetra.ee.agent.util.SnapshotStoreFactory;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.javaspecific.LockWithDiagnostics;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.AtomicFlag;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.SnapshotStore;
import com.fenvetra.ee.util.spi.StackSample;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.TimeUnit;

/**
 * CallStackSampler2 implements the snapshot control and call stack sampling logic
 */
public final class CallStackSampler2 implements PeriodicTask, AgentTaskListener {

    /**
     * Message texts, looked up by index; the static block fills 62 entries.
     */
    private static final String[] LOG_MESSAGES;

    private static final Logger LOG;

    /**
     * Shared by every instance; its only use is handing out sequenceNumber values.
     */
    private static final ClockSource clock;

    /**
     * One collector shared by all samplers; it is used in place of a per-instance task when
     * collectorEnabled is true.
     */
    private static final CallStackSampler3 callStackCollector;

    // Message texts and the logger name are stored XOR-encoded.
    static {
        // Each entry is decoded into the same index of messages, so this array must not hold more
        // than the 62 slots allocated below.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", ""
        };
        String[] messages = new String[62];
        for (int index = 0; index < encoded.length; index++) {
            messages[index] = decode(encoded[index]);
        }
        LOG_MESSAGES = messages;
        LOG = Logger.getLogger(decode(""));
        clock = new LongCounter(0L);
        callStackCollector = new CallStackSampler3();
    }

    public static final int BACKOFF_FACTOR = 2;

    /**
     * Taken from the shared static counter when the instance is built, so each sampler gets a
     * distinct number that toString prints.
     */
    public final long sequenceNumber = clock.incrementAndGet();

    private final TransactionContext2 transactionContext;

    private final SnapshotStore snapshotStore;

    /**
     * The destination for snapshots
     */
    private CallGraphGenerator callGraphGenerator;

    /**
     * The task scheduling service.
     */
    private final EventContext scheduler;

    /**
     * Passed to getDepth when the initial interval is chosen, and printed in the completion log.
     */
    private final boolean waitTimeEnabled;

    /**
     * Selects how samples are written to snapshotStore: block/wait plus CPU, block/wait only, or,
     * in takeSnapshot, zeroed timings.
     */
    private final Snapshot.CpuTimeCapture cpuTimeCapture;

    /**
     * Its tryIncrement gates every periodic sample; a false result drops the sample and records
     * SNAPSHOT_COUNT_TRACKER_LIMIT.
     */
    private final CallStack snapshotCountTracker;

    /**
     * Set once, by the winning caller of stopSampling; after that no periodic sample is kept.
     */
    private final AtomicFlag stopFlag = new BooleanFlag(false);
    /**
     * Marks the running window opened by start and closed by endRunning.
     */
    private final AtomicFlag runningFlag = new BooleanFlag(false);
    /**
     * While set, run returns at once without sampling.
     */
    private final AtomicFlag suspendFlag = new BooleanFlag(false);

    /**
     * Holds the Clock.now value from the last start, or 0 when no running window is open;
     * captureStack refuses to sample while it is 0.
     */
    private final ClockSource cpuTimer = new LongCounter(0L);
    /**
     * Collects exit-call stacks taken during a running window; start stores this buffer through
     * storeSample and endRunning empties it.
     */
    private final SampleBuffer sampleBuffer = new SampleBuffer(null);

    /**
     * Checked at the top of every public entry point; once set by dispose it is never cleared.
     */
    private final AtomicFlag disposedFlag = new BooleanFlag(false);

    /**
     * 5 * 1000 * 1000 = 5,000,000, read by acquireLock as microseconds.
     */
    private static final long SAMPLE_TIMEOUT_MICROS = 5 *1000 *1000;

    /**
     * Stays null when the shared collector is used, when scheduling returned null, or after
     * stopSampling cleared it.
     */
    private ScheduledTask scheduledTask;

    /**
     * True when the filter is unlimited; only then does run call backOff to widen the interval.
     */
    private final boolean adaptive;
    /**
     * Starts at initialInterval and doubles on each back-off step; begin and backOff schedule with
     * it.
     */
    private int sampleIntervalMillis;
    /**
     * Kept unchanged so the completion logs can compare it with the final sampleIntervalMillis.
     */
    private final int initialInterval;
    /**
     * Counts snapshots taken since the last back-off step, despite its name.
     */
    private int consecutiveSkips = 0;

    /**
     * The most recent sample, not yet handed to the generator; read and written only while
     * lockMonitor is held.
     */
    private CallStackSnapshot pendingSnapshot;

    private final QualityTracker qualityTracker = new QualityTracker();

    private final boolean debugEnabled = LOG.isDebugEnabled();

    /**
     * Set at the start of every run, even when that tick then bails out, so getStatus can show the
     * time since the last tick.
     */
    private long lastRunStart;

    /**
     * Summed capture durations and a count of captures; both are updated only when debug logging
     * is on.
     */
    private final Counter durationStats = new AtomicCounter();

    private final Counter intervalStats = new AtomicCounter();

    /**
     * Guards pendingSnapshot and every capture; addSnapshot expects the caller to already hold it.
     */
    public final LockWithDiagnostics lockMonitor = new LockWithDiagnostics();

    private final boolean collectorEnabled;

    /**
     * Fetched lazily from SnapshotSettings2 and fetched again on each capture while it is still
     * null.
     */
    private SnapshotStats callstackStatistics;

    /**
     * The interval comes from the filter depth, widened by computeInterval when the filter is
     * unlimited; when schedule is true the sampler starts inside its running window, and the
     * instance always registers itself with AgentRegistry before returning.
     */
    public CallStackSampler2(TransactionContext2 transactionContext, EventContext scheduler,
                      CallStackFilter callStackFilter, CallStack snapshotCountTracker, CallGraphGenerator generator,
                      final int overallDuration, final boolean waitTimeEnabled, Snapshot.CpuTimeCapture cpuTimeCapture,
                      final boolean schedule, boolean collectorEnabled, long transactionStartTime) {
        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[0], this, generator));
        }

        this.transactionContext = transactionContext;
        this.scheduler = scheduler;
        this.snapshotCountTracker = snapshotCountTracker;
        this.adaptive = callStackFilter.isUnlimited();
        final int intervalFromDepth = callStackFilter.getDepth(waitTimeEnabled);
        this.initialInterval = adaptive
                ? computeInterval(overallDuration, intervalFromDepth)
                : intervalFromDepth;
        this.sampleIntervalMillis = initialInterval;
        this.callGraphGenerator = generator;
        this.waitTimeEnabled = waitTimeEnabled;
        this.cpuTimeCapture = cpuTimeCapture;
        this.collectorEnabled = collectorEnabled;
        this.snapshotStore = SnapshotStoreFactory.getInstance();
        if (schedule) {
            start();
        }

        AgentRegistry.getInstance().register(this);
    }

    /**
     * XORs each character with a key picked by its position modulo 5, so the five keys repeat
     * every five characters; XOR is its own inverse, so one routine both encodes and decodes, and
     * the result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Doubles the interval until the samples at all intervals so far cover maxTime, each step
     * adding backOffSampleCount samples. If backOffSampleCount were 10, with interval 10 and
     * maxTime 1000: time 100, then 20 gives 300, 40 gives 700, 80 gives 1500, which is not below
     * 1000, so 80 is returned. If maxTime is already at or below the first span, the interval
     * comes back unchanged.
     */
    private static int computeInterval(int maxTime, int interval) {
        int time = interval * SnapshotSettings2.backOffSampleCount;
        while (maxTime > time) {
            interval *= BACKOFF_FACTOR;
            time += (interval * SnapshotSettings2.backOffSampleCount);
        }
        return interval;
    }

    /**
     * Attaches the transaction data to the entry and starts periodic sampling; a disposed sampler
     * does nothing.
     */
    public void begin(CallGraphEntry entry) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[23], toString()));
        }

        if (isDisposed()) {
            return;
        }
        entry.setTransactionData(transactionContext.getTransactionData());

        // With the shared collector, the quality tracker uses the collector's interval, which may
        // differ from sampleIntervalMillis.
        if (collectorEnabled) {
            callStackCollector.schedule(this, scheduler, sampleIntervalMillis);
            qualityTracker.start(callStackCollector.getInterval(), isRunning());
        } else {
            // A null result means scheduling failed; no periodic sampling happens and the quality
            // tracker is not started, and only a debug line records it.
            scheduledTask = scheduler.scheduleRepeating(this, sampleIntervalMillis,
                    sampleIntervalMillis, AgentTimeUnit.MILLISECONDS);
            if (scheduledTask != null) {
                qualityTracker.start(sampleIntervalMillis, isRunning());
                if (debugEnabled) {
                    LOG.debug(LOG_MESSAGES[22] + transactionContext.getThread() + LOG_MESSAGES[20]
                            + isRunning());
                }
            } else {
                if (debugEnabled) {
                    LOG.debug(String.format(LOG_MESSAGES[21], this));
                }
            }
        }

    }

    @Override
    public void run() {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[15], toString()));
        }

        lastRunStart = Clock.now();

        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return;
        }

        if (tryAcquireLock()) {
            try {
                if (isStopped()) {
                    return;
                }

                if (suspendFlag.get()) {
                    return;
                }

                // A running window with no pending exit call is closed here, and the tick goes on
                // to sample; with a pending exit call, the tick is skipped so the exit path can
                // capture.
                if (isRunning()) {
                    if (transactionContext.getPendingExit() != null) {
                        if (LOG.isTraceEnabled()) {
                            LOG.trace(String.format(LOG_MESSAGES[17], toString()));
                        }
                        return;
                    }

                    endRunning();
                }

                // The number of callgraphs has reached its limit
                if (_callGraphGenerator.isLimitReached()) {
                    qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.CALLGRAPH_GEN_LIMIT);
                    return;
                }

                // The count is consumed even if the new snapshot later matches pendingSnapshot and
                // is discarded.
                if (!snapshotCountTracker.tryIncrement()) {
                    qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT);
                    return;
                }

                final CallStackSnapshot snapshot = takeSnapshot();
                // Checked again because stopSampling sets the flag without taking the lock and may
                // have run while the stack was being captured.
                if (isStopped()) {
                    if (LOG.isTraceEnabled()) {
                        LOG.trace(String.format(LOG_MESSAGES[16], toString()));
                    }
                    qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.SNAPSHOT_STOPPED);
                    return;
                }

                if (adaptive) {
                    backOff();
                }

                // On a match the new sample is dropped and the older pending one is kept, so a run
                // of identical stacks reaches the generator as one entry, and only when a
                // different stack arrives.
                if (pendingSnapshot == null || !pendingSnapshot.matches(snapshot)) {
                    if (pendingSnapshot != null) {
                        _callGraphGenerator.add(pendingSnapshot);
                    }

                    pendingSnapshot = snapshot;
                }

                qualityTracker.recordSuccess();
            } finally {
                releaseLock();
            }
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[18], toString()));
        }
    }

    /**
     * Runs the same gates as run, without the lock and without capturing. A true result has
     * already consumed one slot of snapshotCountTracker and may have closed the running window, so
     * a caller should follow it with addSnapshot.
     */
    public boolean canSample() {
        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return false;
        }

        if (isStopped()) {
            return false;
        }

        if (isRunning()) {
            if (transactionContext.getPendingExit() != null) {
                if (LOG.isTraceEnabled()) {
                    LOG.trace(String.format(LOG_MESSAGES[1], toString()));
                }
                return false;
            }

            endRunning();
        }

        // The number of callgraphs has reached its limit
        if (_callGraphGenerator.isLimitReached()) {
            qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.CALLGRAPH_GEN_LIMIT);
            return false;
        }

        if (!snapshotCountTracker.tryIncrement()) {
            qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT);
            return false;
        }

        return true;
    }

    /**
     * Merges a snapshot captured elsewhere, with the same collapsing rule as run. A missing lock
     * only logs a warning and the merge goes ahead, so callers must hold lockMonitor themselves.
     */
    public void addSnapshot(CallStackSnapshot snapshot) {
        if (!lockMonitor.isHeldByCurrentThread()) {
            LOG.warn(LOG_MESSAGES[61]);
        }

        // Unlike run, an open running window drops the sample instead of closing the window.
        if (isStopped() || isRunning()) {
            if (LOG.isTraceEnabled()) {
                LOG.trace(String.format(LOG_MESSAGES[60], toString()));
            }
            qualityTracker.recordDrop(CallStackSampler.QualityTracker.SnapshotDropReason.SNAPSHOT_STOPPED);
            return;
        }

        if (pendingSnapshot == null || !pendingSnapshot.matches(snapshot)) {
            if (pendingSnapshot != null) {
                callGraphGenerator.add(pendingSnapshot);
            }

            pendingSnapshot = snapshot;
        }

        qualityTracker.recordSuccess();
    }

    /**
     * Opens a running window first, then hands any pending snapshot to the generator; if the lock
     * times out, the pending snapshot stays where it is.
     */
    public void flush() {
        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return;
        }

        start();

        if (tryAcquireLock()) {
            try {
                if (pendingSnapshot != null) {
                    _callGraphGenerator.add(pendingSnapshot);
                    pendingSnapshot = null;
                }
            } finally {
                releaseLock();
            }
        }
    }

    /**
     * Called when a transaction exit call is taking place, on the transaction thread.
     *
     * @param call the exit call that occurred
     * @param nc   the call node that the exit call is invoked on
     * @return <code>true</code> if a snapshot was taken, <code>false</code> otherwise
     */

    public boolean sampleTransactionExit(SnapshotExitCall call, CallNode nc) {
        if (isDisposed()) {
            return false;
        }

        // Database exit calls qualify only at or above the slow threshold, while other types fall
        // back to isEligible; a call matching ExitCallFilter qualifies either way.
        boolean transactionExceedsSlowThreshold = isSampledType(call) ? exceedsSlowThreshold(call) : isEligible(nc);
        return captureStack(transactionExceedsSlowThreshold || ExitCallFilter.matches(call), call);
    }

    /**
     * Called when an exit call is taking place, on the transaction thread. The call must have its time-taken
     * property set to determine if this is a slow call.
     *
     * @param call the exit call that occurred
     * @return <code>true</code> if a snapshot was taken, <code>false</code> otherwise
     */

    public boolean sampleExitCall(SnapshotExitCall call) {
        if (isDisposed()) {
            return false;
        }

        // When slow-call detection is off, every exit call qualifies.
        boolean exceedsSlowCallThresholdOrHttp = isSlowCallEnabled() ? exceedsCallThreshold(call) : true;
        return captureStack(exceedsSlowCallThresholdOrHttp, call);
    }

    public boolean skipExitCall(SnapshotExitCall call, CallStackSnapshot snapshot) {
        return false;
    }

    /**
     * Passes its argument through as typeOrThreadDump with no exit call attached.
     */
    public boolean sampleByTime(long bool) {
        return captureExitCall(null, bool);
    }

    public boolean sampleExitCallDefault(SnapshotExitCall call) {
        return captureExitCall(call, CallStackSnapshot.NOT_SET);
    }

    /**
     * Captures a stack now, whether or not a running window is open. It first flushes
     * pendingSnapshot so order is kept, then adds the new snapshot straight to the generator so it
     * is never merged. It returns false only when the generator is gone, the sampler is disposed
     * or the lock times out.
     */
    public boolean captureExitCall(SnapshotExitCall call, long typeOrThreadDump) {
        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return false;
        }

        // take stack trace
        if (tryAcquireLock()) {
            try {
                CallStackSnapshot callStackSnapshot;
                if (pendingSnapshot != null) {
                    _callGraphGenerator.add(pendingSnapshot);
                    pendingSnapshot = null;
                }

                final long startTime = Clock.now();
                StackTraceElement[] elements = ThreadDumps.stackTraceAfterFrame(
                        transactionContext, transactionContext.getStackTraceFrom(),
                        transactionContext.getStackTraceTo(), transactionContext.getStackTraceDepth(),
                        transactionContext.getStackTraceFilter(), transactionContext.getStackTraceOptions());
                callStackSnapshot = new CallStackSnapshot(startTime, elements, call, typeOrThreadDump);

                // Written to snapshotStore according to cpuTimeCapture; with neither block/wait
                // mode nothing is stored.
                storeSample(callStackSnapshot);

                if (debugEnabled) {
                    recordDuration(startTime, Clock.now());
                }

                _callGraphGenerator.add(callStackSnapshot);

                return true;
            } finally {
                releaseLock();
            }
        }

        return false;
    }

    public void onIdle(long busyDurationNanos) {
        // No-op.
    }

    /**
     * Captures only when the call qualifies, a running window is open and cpuTimer holds a start
     * time. The snapshot is stamped with the window's start time, not the current time. Whenever
     * the lock was obtained, the window is closed afterwards, whether or not a snapshot was taken.
     */
    private boolean captureStack(boolean transactionExceedsSlowThreshold, SnapshotExitCall call) {
        boolean snapshotTaken = false;

        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return snapshotTaken;
        }

        // take stack trace
        if (tryAcquireLock()) {
            try {
                // The pending snapshot is flushed even when no capture follows, so it enters the
                // generator before any exit-call stack.
                if (pendingSnapshot != null) {
                    _callGraphGenerator.add(pendingSnapshot);
                    pendingSnapshot = null;
                }

                final long samplingTakenAtMillis = cpuTimer.get();
                if (transactionExceedsSlowThreshold && isRunning() && samplingTakenAtMillis > 0) {
                    final long startTime = Clock.now();
                    CallStackSnapshot callStackSnapshot = new CallStackSnapshot(samplingTakenAtMillis,
                            ThreadDumps.stackTraceAfterFrame(transactionContext, transactionContext.getStackTraceFrom(),
                                    transactionContext.getStackTraceTo(), transactionContext.getStackTraceDepth(),
                                    transactionContext.getStackTraceFilter(), transactionContext.getStackTraceOptions()), call);
                    if (callstackStatistics == null) {
                        callstackStatistics = SnapshotSettings2.getSnapshotStats();
                    }
                    if (callstackStatistics != null) {
                        callstackStatistics.incrementCallstackSamplesTaken();
                    }

                    sampleBuffer.add(callStackSnapshot);

                    if (debugEnabled) {
                        recordDuration(startTime, Clock.now());
                    }

                    _callGraphGenerator.add(callStackSnapshot);
                    snapshotTaken = true;
                }
            } finally {
                releaseLock();
            }

            // Runs after the lock is released; endRunning empties sampleBuffer and zeroes
            // cpuTimer, so a second exit call in the same window cannot capture.
            endRunning();
        }

        return snapshotTaken;
    }

    private boolean isSampledType(SnapshotExitCall call) {
        return ExitPointTypes.isDatabaseExitPoint(call.getType());
    }

    private boolean isEligible(CallNode nc) {
        return !nc.isDisabled();
    }

    private boolean exceedsSlowThreshold(SnapshotExitCall call) {
        final long minDuration = AgentContext.getInstance().getSlowCallConfig().getSlowThresholdMillis();
        // The comparison is inclusive: with a 100 ms threshold, a call of exactly 100 ms
        // qualifies.
        return call.getTimeTakenInMillis() >= minDuration;
    }

    private boolean isSlowCallEnabled() {
        return AgentContext.getInstance().getSlowCallConfig().isSlowCallEnabled();
    }

    private boolean exceedsCallThreshold(SnapshotExitCall call) {
        final long minDuration = AgentContext.getInstance().getSlowCallConfig().getCallThresholdMillis();
        return call.getTimeTakenInMillis() >= minDuration;
    }

    /**
     * Counts name/value occurrences on pendingSnapshot. If the pending snapshot has no count for
     * this pair, it is flushed and replaced by a fresh capture, so each distinct pair starts on a
     * new snapshot and repeats add 1 to the same one.
     */
    public void recordProperty(String name, String value) {
        // Callgraph may not exist once the transaction is complete
        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return;
        }

        if (tryAcquireLock()) {
            try {
                if (pendingSnapshot == null) {
                    pendingSnapshot = takeSnapshot();
                } else if (!pendingSnapshot.hasCount(name, value)) {
                    _callGraphGenerator.add(pendingSnapshot);
                    pendingSnapshot = takeSnapshot();
                }

                pendingSnapshot.addCount(name, value, 1);
            } finally {
                releaseLock();
            }
        }
    }

    /**
     * The two modes are distinct enum values, so at most one store call runs.
     */
    public void storeSample(StackSample callStackSnapshot) {
        if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT_CPU) {
            snapshotStore.storeBlockWaitCpu(transactionContext.getThread(), callStackSnapshot);
        }
        if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT) {
            snapshotStore.storeBlockWait(transactionContext.getThread(), callStackSnapshot);
        }

    }

    /**
     * Captures the current stack with no state checks; callers do the gating and hold the lock.
     * Only the stack capture is timed, and when neither block/wait mode applies, the snapshot's
     * timings are set to zero.
     */
    private CallStackSnapshot takeSnapshot() {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[24], toString()));
        }

        CallStackSnapshot snapshot;
        long startTime = Clock.now();
        StackTraceElement[] elements = ThreadDumps.stackTraceAfterFrame(
                transactionContext, transactionContext.getStackTraceFrom(),
                transactionContext.getStackTraceTo(), transactionContext.getStackTraceDepth(),
                transactionContext.getStackTraceFilter(), transactionContext.getStackTraceOptions());

        if (debugEnabled) {
            recordDuration(startTime, Clock.now());
        }

        snapshot = new CallStackSnapshot(startTime, elements);
        if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT_CPU) {
            snapshotStore.storeBlockWaitCpu(transactionContext.getThread(), snapshot);
        } else if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT) {
            snapshotStore.storeBlockWait(transactionContext.getThread(), snapshot);
        } else {
            snapshot.setTimings(0, 0, 0);
        }
        return snapshot;
    }

    public void recordDuration(long startTime, long stopTime) {
        // The elapsed value is narrowed to int before it is summed; intervalStats counts how many
        // durations were recorded.
        durationStats.add((int) (stopTime - startTime));
        intervalStats.increment();
    }

    /**
     * Called when taking a snapshot, to determine if the sampling interval should be increased.
     */

    private void backOff() {
        consecutiveSkips++;

        if (collectorEnabled) {
            return;
        }

        if (consecutiveSkips >= SnapshotSettings2.backOffSampleCount && scheduledTask != null) {
            scheduledTask.cancel(false);
            sampleIntervalMillis *= BACKOFF_FACTOR;

            // Back-off may fail, just like on startup.
            scheduledTask = scheduler.scheduleRepeating(this, sampleIntervalMillis, sampleIntervalMillis,
                    AgentTimeUnit.MILLISECONDS);

            // If the reschedule returns null, periodic sampling ends here without setting the stop
            // flag; getStatus then reports the missing task.
            if (scheduledTask == null) {
                if (debugEnabled) {
                    LOG.debug(String.format(LOG_MESSAGES[7], this));
                }
            }

            // Reset only after a back-off step, so the next doubling needs another full
            // backOffSampleCount snapshots at the new interval.
            consecutiveSkips = 0;
            qualityTracker.start(sampleIntervalMillis, isRunning());
        }
    }

    /**
     * Stops the sampler from taking new samples. Returns <code>true</code> only for the call that stopped it.
     */

    private boolean stopSampling() {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[58], toString()));
        }

        if (stopFlag.compareAndSet(false, true)) {
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
                scheduler.remove(this);
                clearTask();
            } else if (collectorEnabled) {
                callStackCollector.unschedule(this, scheduler);
            }

            qualityTracker.pause();
            if (debugEnabled) {
                LOG.debug(String.format(LOG_MESSAGES[57], this));
            }

            return true;
        }

        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[59], this));
        }

        return false;
    }

    private void clearTask() {
        scheduledTask = null;
    }

    private boolean isDisposed() {
        return disposedFlag.get();
    }

    /**
     * Shuts down the background task permanently. No further snapshot retrieval is possible.
     */

    public void dispose() {
        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[25], this));
        }
        disposedFlag.set(true);

        stopSampling();
    }

    private boolean isStopped() {
        return stopFlag.get();
    }

    public boolean isRunning() {
        return runningFlag.get();
    }

    /**
     * Opens a running window: sets the flag, records the start time that captureStack stamps on
     * its snapshots, stores the sample buffer through storeSample, and pauses quality tracking. It
     * can be called again while a window is open, which refreshes the start time.
     */
    public void start() {
        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[53], this));
        }

        runningFlag.set(true);
        cpuTimer.set(Clock.now());
        storeSample(sampleBuffer);
        qualityTracker.pause();
    }

    /**
     * The debug line prints on every call, but the compareAndSet makes the cleanup happen once per
     * window; clearing cpuTimer is what stops further captureStack captures.
     */
    public void endRunning() {
        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[54], this));
        }

        if (!runningFlag.compareAndSet(true, false)) {
            return;
        }
        sampleBuffer.clear();
        cpuTimer.set(0L);
        qualityTracker.resume();
    }

    /**
     * run returns at once while suspended, and the running window opened here blocks addSnapshot.
     */
    public void suspend() {
        suspendFlag.set(true);
        start();
    }

    /**
     * The window is closed before the flag is cleared, so the next tick does not find a leftover
     * window to close.
     */
    public void resume() {
        endRunning();
        suspendFlag.set(false);
    }

    public boolean hasQualityIssues() {
        return !qualityTracker.isGoodQuality();
    }

    /**
     * Stops sampling and hands a final snapshot to the call graph generator.
     */

    public void snapshotNow() {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[8], this));
        }

        start();

        final CallGraphGenerator _callGraphGenerator = callGraphGenerator;
        if (_callGraphGenerator == null || isDisposed()) {
            return;
        }

        if (!stopSampling()) {
            if (debugEnabled) {
                LOG.debug(String.format(LOG_MESSAGES[9], this));
            }
            return;
        }

        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[11], this));
        }

        if (tryAcquireLock()) {
            try {
                if (pendingSnapshot != null) {
                    _callGraphGenerator.add(pendingSnapshot);
                    pendingSnapshot = null;
                    if (debugEnabled) {
                        LOG.debug(String.format(LOG_MESSAGES[10], this));
                    }
                }

                _callGraphGenerator.addFinal(takeSnapshot());
                if (debugEnabled) {
                    LOG.debug(String.format(LOG_MESSAGES[12], this));
                }
            } finally {
                releaseLock();
            }
        }
    }

    /**
     * Finishes the transaction: stops sampling if it is still active, validates the entry, and
     * completes the generator. On a disposed sampler it only warns, and the generator is left
     * attached.
     */
    public void complete(CallGraphEntry transactionInfo) {
        if (debugEnabled) {
            LOG.debug(String.format(LOG_MESSAGES[50], this));
        }

        if (isDisposed()) {
            LOG.warn(LOG_MESSAGES[36] + StringUtils.defaultIfEmpty(transactionContext.getTransactionName(), "")
                    + LOG_MESSAGES[44]);
            return;
        }

        if (isStopped()) {
            if (debugEnabled) {
                LOG.debug(String.format(LOG_MESSAGES[47], this));
            }

        } else {
            if (debugEnabled) {
                LOG.debug(String.format(LOG_MESSAGES[43], this));
            }

            snapshotNow();
        }

        try {
            // The entry is marked invalid when its validator rejects its id and details.
            transactionInfo.setInvalid(!transactionInfo.getValidator().validate(
                    transactionInfo.getId(), transactionInfo.getDetails()));

            // Make callgraphs complete
            callGraphGenerator.complete();
        } catch (Throwable e) {
            if (debugEnabled) {
                LOG.debug(transactionContext.getTransactionId() + LOG_MESSAGES[40]
                        + transactionInfo.getId() + LOG_MESSAGES[48]
                        + intervalStats + LOG_MESSAGES[42]
                        + durationStats + LOG_MESSAGES[41] + initialInterval
                        + LOG_MESSAGES[34] + sampleIntervalMillis
                        + LOG_MESSAGES[35]
                        + (adaptive ? LOG_MESSAGES[26] : LOG_MESSAGES[29])
                        + LOG_MESSAGES[51]
                        + (waitTimeEnabled ? LOG_MESSAGES[33] : LOG_MESSAGES[30]));
            }
            // Detached before rethrowing, so any later tick or capture finds no generator and
            // returns early.
            callGraphGenerator = null;
            throw e;
        }

        if (debugEnabled) {
            LOG.debug(transactionContext.getTransactionId() + LOG_MESSAGES[37]
                    + transactionInfo.getId() + LOG_MESSAGES[31] + intervalStats
                    + LOG_MESSAGES[38] + durationStats + LOG_MESSAGES[32]
                    + initialInterval + LOG_MESSAGES[52] + sampleIntervalMillis
                    + LOG_MESSAGES[39] + (adaptive ? LOG_MESSAGES[49] : LOG_MESSAGES[27])
                    + LOG_MESSAGES[46] + (waitTimeEnabled ? LOG_MESSAGES[45] : LOG_MESSAGES[28]));
        }
        // Once cleared, every method that checks the generator returns early, and toString prints
        // its fallback text.
        callGraphGenerator = null;
    }

    public boolean isActive() {
        return true;
    }

    /**
     * Reports the time since the last tick, divided by 1000, once any tick has run, and adds a
     * marker while no own task is scheduled, which also holds whenever the shared collector is
     * used.
     */
    public String getStatus() {
        StringBuilder data = new StringBuilder(toString());
        if (lastRunStart > 0) {
            data.append(String.format(LOG_MESSAGES[55], (Clock.now() - lastRunStart) /
                    1000));
        }
        if (scheduledTask == null) {
            data.append(LOG_MESSAGES[56]);
        }

        return data.toString();
    }

    @Override
    public String toString() {
        return String.format(LOG_MESSAGES[14], super.toString(),
                sequenceNumber,
                callGraphGenerator != null ? callGraphGenerator.toString()
                        : LOG_MESSAGES[13]);
    }

    public QualityTracker getQualityTracker() {
        return qualityTracker;
    }

    public TransactionContext2 getTransactionContext() {
        return transactionContext;
    }

    // Waits at most five seconds for the lock.
    private boolean tryAcquireLock() {
        return acquireLock(SAMPLE_TIMEOUT_MICROS);
    }

    /**
     * A positive timeout waits up to that many microseconds; zero or a negative value blocks until
     * the lock is free. An interrupted wait is logged and treated as a failure, and on failure the
     * lock owner is described when debug logging is on.
     */
    boolean acquireLock(long timeout) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[6], this));
        }
        boolean b = false;
        try {
            if (timeout > 0) {
                b = lockMonitor.tryLock(timeout, TimeUnit.MICROSECONDS);
            } else {
                // Blocks until the lock is available.
                lockMonitor.lock();
                b = true;
            }
        } catch (InterruptedException e) {
            LOG.error(String.format(LOG_MESSAGES[3], e), e);
        }

        if (!b) {
            LOG.warn(String.format(LOG_MESSAGES[5], this));

            if (LOG.isDebugEnabled()) {
                String threadDump = lockMonitor.describeOwner();
                if (threadDump == null) {
                    LOG.debug(LOG_MESSAGES[2]);
                } else {
                    LOG.debug(threadDump);
                }
            }
        } else if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[4], this));
        }

        return b;
    }

    /**
     * Every caller in this class reaches this only from a finally block after tryAcquireLock
     * returned true, so the unlock always matches a successful acquire.
     */
    void releaseLock() {
        lockMonitor.unlock();

        if (LOG.isTraceEnabled()) {
            LOG.trace(String.format(LOG_MESSAGES[19], this));
        }
    }

    public Snapshot.CpuTimeCapture getCpuTimeCapture() {
        return cpuTimeCapture;
    }

    static Logger getLogger() {
        return LOG;
    }
}
