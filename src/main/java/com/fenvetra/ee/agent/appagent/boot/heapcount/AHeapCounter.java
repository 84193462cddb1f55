package com.fenvetra.ee.agent.appagent.boot.heapcount;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracer;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the heap that threads allocate, in the mode the heap count settings ask for. {@link #currentHeapCounter}
 * is the counter of the current mode; {@link #reset} replaces it.
 */
public class AHeapCounter {
    public enum Mode {
        OFF,
        FAST,
        SLOW,
        TRACE
    }

    public static volatile AHeapCounter currentHeapCounter = new AHeapCounter(Mode.OFF, false);

    private static final List<AllocationTracer> tracers = new CopyOnWriteArrayList<AllocationTracer>();

    private final Mode mode;
    private final boolean countAllocationsInInterceptors;

    protected AHeapCounter(Mode mode, boolean countAllocationsInInterceptors) {
        this.mode = mode;
        this.countAllocationsInInterceptors = countAllocationsInInterceptors;
    }

    public Mode getCurrentMode() {
        return mode;
    }

    public boolean isEnabled() {
        return mode != Mode.OFF;
    }

    public boolean isCountAllocationsInInterceptors() {
        return countAllocationsInInterceptors;
    }

    /** The bytes the current thread has allocated so far, or 0 while counting is off or unsupported. */
    public long getForCurrentThread() {
        if (!isEnabled()) {
            return 0L;
        }
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        if (threads instanceof com.sun.management.ThreadMXBean) {
            com.sun.management.ThreadMXBean hotspot = (com.sun.management.ThreadMXBean) threads;
            if (hotspot.isThreadAllocatedMemorySupported() && hotspot.isThreadAllocatedMemoryEnabled()) {
                return hotspot.getThreadAllocatedBytes(Thread.currentThread().getId());
            }
        }
        return 0L;
    }

    public static void registerAllocationTracer(AllocationTracer tracer) {
        if (!tracers.contains(tracer)) {
            tracers.add(tracer);
        }
    }

    public static void deregisterAllocationTracer(AllocationTracer tracer) {
        tracers.remove(tracer);
    }

    /** Switches to a counter of the given mode; the names of the classes to count are not used by this counter. */
    public static void reset(Mode mode, Collection names, boolean countAllocationsInInterceptors) {
        currentHeapCounter = new AHeapCounter(mode, countAllocationsInInterceptors);
    }

    /** All that the current thread has allocated so far, as the allocation sinks record it (0 while counting is off). */
    public long getAllAllocationCountsForCurrentThread() {
        return getForCurrentThread();
    }
}
