package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.IHeapCountingControlAttributes.HeapAllocationState;

/** How the heap counting is set: its state, the classes whose allocations are counted, and whether interceptors count. */
public interface HeapCountSettings {
    boolean countsAllocations();

    /** The names of the classes to count, as one string, or null. */
    String getNames();

    HeapAllocationState getState();
}
