package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter.Mode;

/** The control of the heap counting: its settings, the mode it counts in and the tracer it reports to. */
public interface HeapCountControl {
    void setSettings(HeapCountSettings settings);

    void registerTracer(AllocationTracer tracer);

    void unregisterTracer(AllocationTracer tracer);

    AllocationTracer getTracer();

    boolean isCountingInInterceptors();

    /** The mode the counting runs in, or null when heap counting is not supported. */
    Mode getMode();
}
