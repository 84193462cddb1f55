package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

import java.util.concurrent.atomic.AtomicLong;

/** Records the heap that exit calls allocated, as counted on their threads when they end. */
public class AllocationRecorder {
    private final AtomicLong calls = new AtomicLong();
    private final AtomicLong allocated = new AtomicLong();

    /** Adds the allocation count of the call's thread to what the recorder has recorded. */
    public void record(TransactionContext2 transaction, CallNode call, long allocationCount) {
        calls.incrementAndGet();
        allocated.addAndGet(allocationCount);
    }
}
