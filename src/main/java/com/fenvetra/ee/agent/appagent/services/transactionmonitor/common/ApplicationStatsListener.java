package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Accumulates the application-wide totals of the transactions that ended on this node: how many, how long they
 * took, their over-the-stack time and how they were classed (stalled, very slow, slow, normal).
 */
public class ApplicationStatsListener {

    private final AtomicLong calls = new AtomicLong();
    private final AtomicLong totalDuration = new AtomicLong();
    private final AtomicLong overTheStackTime = new AtomicLong();
    private final AtomicLong stalls = new AtomicLong();
    private final AtomicLong verySlow = new AtomicLong();
    private final AtomicLong slow = new AtomicLong();
    private final AtomicLong normal = new AtomicLong();
    private final AtomicLong normalDuration = new AtomicLong();

    public void reportDuration(int duration, TransactionContext2 context) {
        calls.incrementAndGet();
        totalDuration.addAndGet(duration);
    }

    public void reportOverTheStackTime(long time, TransactionContext2 context) {
        overTheStackTime.addAndGet(time);
    }

    public void reportStall(TransactionContext2 context) {
        stalls.incrementAndGet();
    }

    public void reportVerySlow(TransactionContext2 context) {
        verySlow.incrementAndGet();
    }

    public void reportSlow(TransactionContext2 context) {
        slow.incrementAndGet();
    }

    /** A transaction that ended below its slow threshold, with its duration. */
    public void reportNormal(int duration, TransactionContext2 context) {
        normal.incrementAndGet();
        normalDuration.addAndGet(duration);
    }
}
