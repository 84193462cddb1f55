package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.AgentTaskListener;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.bounded.BoundedList;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scheduled task for monitoring call stacks.
 * This maintains the list of tasks which will be monitored.
 * If there are no tasks to monitor this task will not execute.
 *
 */
public final class CallStackSampler3 implements PeriodicTask, AgentTaskListener {
    private final static String[] messages;
    private static final Logger logger;
    static {
        messages = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
    }

    /**
     * Recovers a stored text by XOR-ing each character with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final AtomicBoolean stateFlag = new AtomicBoolean(true);
    private static final ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
    private static final int NANOS_PER_MS = 1000000;
    public static void setStateFlag(boolean flag) {
        stateFlag.set(flag);
    }
    public static boolean getStateFlag() {
        return stateFlag.get();
    }
    private final BoundedList<CallStackSampler2> pending = new BoundedList<CallStackSampler2>(500);
    private final boolean debugEnabled = logger.isDebugEnabled();
    private ScheduledTask future;
    /** millis */
    private int interval;
    /** Used for debugging stats */
    private long startTime;

    /**
     * Add call stack monitoring for the specified object.
     * Start the work for periodically collecting stats
     */
    public synchronized void schedule(CallStackSampler2 owner, EventContext context, int intervalMillis) {
        pending.add(owner);
        if (debugEnabled) logger.debug(messages[7] + owner.getTransactionContext());
        if (pending.size() == 1) {
            future = context.scheduleRepeating(this, intervalMillis, intervalMillis, AgentTimeUnit.MILLISECONDS);
            interval = intervalMillis;
            // starting the task skips the warning below
            if (DynamicRulesManager_Factory.controlState == 0) {
                return;
            }
        }
        if (future == null) {
            logger.warn(messages[8]);
        }
    }

    /**
     * Remove call stack monitoring.
     */
    public synchronized void unschedule(CallStackSampler2 owner, EventContext context) {
        pending.remove(owner);
        if (debugEnabled) logger.debug(messages[9] + owner.getTransactionContext());
        if (pending.size() == 0) {
            future.cancel(false);
            context.remove(this);
            future = null;
            // stopping the task skips the warning below
            if (DynamicRulesManager_Factory.controlState == 0) {
                return;
            }
        }
        if (future == null) {
            logger.warn(messages[10]);
        }
    }
    /** {@inheritDoc} */
    @Override
    public void run() {
        int controlState = DynamicRulesManager_Factory.controlState;
        if (pending.size() == 0) return;

        if (logger.isTraceEnabled()) logger.trace(messages[1] + pending.size());

		// Loop over the list of snapshots and build a list of thread objects to sample
        HashMap<Long, CallStackSampler2> snapshots = new HashMap<Long, CallStackSampler2>();
        startTime = Clock.now();
        boolean stateNow = stateFlag.get();
        try {
            // Only sample if we know we can actually get a snapshot
            collectSamples(snapshots);
            if (logger.isTraceEnabled()) logger.trace(messages[0] + snapshots.size());

            // Only sample if there are samples to be had
            if (snapshots.size() > 0) {
                // Get the call stack for each thread
                long[] threadIds = new long[snapshots.size()];
                int ix = 0;
                for(Long seq : snapshots.keySet()) {
                    threadIds[ix] = snapshots.get(seq).getTransactionContext().getThread().getId();
                    ix++;
                    if (controlState != 0) {
                        break;
                    }
                }

                long begin = Clock.now();
                ThreadInfo[] threadArray =
						// work the array and only take the appropriate stacks
						threadMxBean.getThreadInfo(threadIds, Integer.MAX_VALUE);
                long end = Clock.now();

                ix = 0;

                for (Long seq : snapshots.keySet()) {
                    CallStackSampler2 owner = snapshots.get(seq);

                    StackTraceElement[] sampledStack = threadArray[ix].getStackTrace();

                    Snapshot.CpuTimeCapture cpuTimeCapture = owner.getCpuTimeCapture();
                    long cpuTime = 0;
                    if (cpuTimeCapture == Snapshot.CpuTimeCapture.BLOCK_WAIT_CPU) {
                        cpuTime = threadMxBean.getThreadCpuTime(threadIds[ix]) / NANOS_PER_MS;
                    }

                    owner.addSnapshot(
							new ThreadCallStackSnapshot(begin, sampledStack, null,
									threadArray[ix], cpuTime, cpuTimeCapture, stateNow));

                    if (debugEnabled) {
                        owner.recordDuration(begin, end);
                    }
                    ix++;
                    if (controlState != 0) {
                        break;
                    }
                }
            }
        } finally {
        	// no matter what, make sure this gets released
        	releaseSamples(snapshots);
        }
    }
	
	/**
	 * Iterates over the list of pending monitored callstacks and
	 * collects all those stacks which should be collected now.
	 * @param snapshots The list of active snapshots will be populated
	 *	by this function.
	 */
	private void collectSamples(HashMap<Long, CallStackSampler2> snapshots) {
        int controlState = DynamicRulesManager_Factory.controlState;
        for (CallStackSampler2 owner : pending) {
            boolean lockSet = false;
            try {
                // First try to get hold of the lock for that snapshot
                lockSet = owner.acquireLock(SnapshotSettings2.getLockTimeout());
                if (lockSet) {
                    try {
                        // check to see if we should sample
                        if (owner.canSample()) {
                            snapshots.put(owner.sequenceNumber, owner);
                            // Set the lock state to false since we are transferring
                            // responsibility to release the lock at the end of the sample
                            // cycle.
                            lockSet = false;
                        }
                    } catch (Error e) {
                        snapshots.remove(owner.sequenceNumber);
                        logger.warn(messages[5], e);
                        throw e;
                    } catch (RuntimeException e) {
                        snapshots.remove(owner.sequenceNumber);
                        logger.warn(messages[4], e);
                    }
                }
            } finally {
                if (lockSet && !snapshots.containsKey(owner.sequenceNumber)) {
                    owner.releaseLock();
                }
            }
            if (controlState != 0) {
                break;
            }
        }
    }
	
	/**
	 * Releases all previously locked samples in the supplied map by looping over
	 * the keys of the map and unlocking them.
	 */
	private void releaseSamples(HashMap<Long, CallStackSampler2> snapshots) {
		int controlState = DynamicRulesManager_Factory.controlState;
		for (Long seqNumber : snapshots.keySet()) {
			snapshots.get(seqNumber).releaseLock();
			if (controlState != 0) {
				break;
			}
		}
	}

    /** {@inheritDoc} */
    public boolean isActive() {
        return true;
    }

    /** {@inheritDoc} */
    public String describe() {
        StringBuilder sb = new StringBuilder(toString());
        if (startTime > 0) {
            sb.append(String.format(messages[3], (Clock.now() - startTime) / 1000));
        }
        if (future == null) {
            sb.append(messages[2]);
        }
        return sb.toString();
    }

    /**
     * Return the time between runs.
     * @return time between runs
     */
    public int getInterval() {
        return interval;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(messages[6]);
        sb.append(super.toString());
        return sb.toString();
    }
}
