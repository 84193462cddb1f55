package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

import java.util.concurrent.atomic.AtomicLong;

/** Takes the heap that tracked exit calls allocated, as counted on their threads when they end. */
public class AllocationReporter {
    private final AtomicLong calls = new AtomicLong();
    private final AtomicLong allocated = new AtomicLong();

    /** Adds the allocation count of the call's thread to what the reporter has taken. */
    public void reportAllocations(TransactionContext2 transaction, CallNode call, long allocationCount) {
        calls.incrementAndGet();
        allocated.addAndGet(allocationCount);
    }
}
