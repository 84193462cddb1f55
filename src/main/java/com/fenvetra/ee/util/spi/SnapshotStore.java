package com.fenvetra.ee.util.spi;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The time source of snapshots and the store of the stack samples taken of blocked or waiting threads:
 * for each thread, the latest sample, and apart from it the latest one taken with CPU time.
 */
public class SnapshotStore {

    private final Map<Long, StackSample> blockWait = new ConcurrentHashMap<Long, StackSample>();
    private final Map<Long, StackSample> blockWaitCpu = new ConcurrentHashMap<Long, StackSample>();

    /** The current time in milliseconds. */
    public long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Samples the current thread's CPU and user time and hands them to the callback, if it is a
     * {@link SampleCallback} (anything else, or null, is ignored). Unknown times are -1.
     */
    public void sample(Object callback) {
        if (!(callback instanceof SampleCallback)) {
            return;
        }
        long cpu = -1;
        long user = -1;
        try {
            ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            if (bean.isCurrentThreadCpuTimeSupported() && bean.isThreadCpuTimeEnabled()) {
                cpu = bean.getCurrentThreadCpuTime();
                user = bean.getCurrentThreadUserTime();
            }
        } catch (UnsupportedOperationException e) {
            // leave -1
        } catch (SecurityException e) {
            // leave -1
        }
        ((SampleCallback) callback).onSample(cpu, user, currentTime());
    }

    /** Stores the sample as the thread's latest blocked or waiting sample. */
    public void storeBlockWait(Thread thread, StackSample sample) {
        store(blockWait, thread, sample);
    }

    /** Stores the sample as the thread's latest blocked or waiting sample taken with CPU time. */
    public void storeBlockWaitCpu(Thread thread, StackSample sample) {
        store(blockWaitCpu, thread, sample);
    }

    public StackSample getBlockWait(Thread thread) {
        return thread == null ? null : blockWait.get(Long.valueOf(thread.getId()));
    }

    public StackSample getBlockWaitCpu(Thread thread) {
        return thread == null ? null : blockWaitCpu.get(Long.valueOf(thread.getId()));
    }

    /** Forgets the thread's samples. */
    public void remove(Thread thread) {
        if (thread != null) {
            blockWait.remove(Long.valueOf(thread.getId()));
            blockWaitCpu.remove(Long.valueOf(thread.getId()));
        }
    }

    /** Forgets all samples. */
    public void clear() {
        blockWait.clear();
        blockWaitCpu.clear();
    }

    private static void store(Map<Long, StackSample> map, Thread thread, StackSample sample) {
        if (thread == null) {
            return;
        }
        Long id = Long.valueOf(thread.getId());
        if (sample == null) {
            map.remove(id);
        } else {
            map.put(id, sample);
        }
    }
}
