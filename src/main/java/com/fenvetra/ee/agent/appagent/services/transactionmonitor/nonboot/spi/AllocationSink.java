package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import java.util.concurrent.atomic.AtomicLong;

/** Takes the heap that requests allocated, as counted on their threads when they end. */
public class AllocationSink {
    private final AtomicLong requests = new AtomicLong();
    private final AtomicLong allocated = new AtomicLong();

    /** Adds the allocation count of the request's thread to what the sink has taken. */
    public void record(TransactionContext2 request, long allocationCount) {
        requests.incrementAndGet();
        allocated.addAndGet(allocationCount);
    }
}
