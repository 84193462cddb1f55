package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Accumulates, per business transaction, what the transaction tracker hands it when a transaction ends:
 * its duration, its over-the-stack time and how it was classed (stalled, very slow, slow).
 */
public class TransactionStatsListener {

    /** The totals of one business transaction. */
    static final class Stats {
        final AtomicLong count = new AtomicLong();
        final AtomicLong totalDuration = new AtomicLong();
        final AtomicLong maxDuration = new AtomicLong();
        final AtomicLong overTheStackTime = new AtomicLong();
        final AtomicLong stalls = new AtomicLong();
        final AtomicLong verySlow = new AtomicLong();
        final AtomicLong slow = new AtomicLong();
    }

    private final ConcurrentHashMap<Long, Stats> statsByTransaction = new ConcurrentHashMap<Long, Stats>();

    public void addDuration(int duration, TransactionContext2 context) {
        Stats stats = statsOf(context);
        if (stats == null) {
            return;
        }
        stats.count.incrementAndGet();
        stats.totalDuration.addAndGet(duration);
        long max;
        while ((max = stats.maxDuration.get()) < duration && !stats.maxDuration.compareAndSet(max, duration)) {
            // another thread raised the maximum meanwhile: read it again
        }
    }

    public void addOverTheStackTime(long time, TransactionContext2 context) {
        Stats stats = statsOf(context);
        if (stats != null) {
            stats.overTheStackTime.addAndGet(time);
        }
    }

    public void addStall(TransactionContext2 context) {
        Stats stats = statsOf(context);
        if (stats != null) {
            stats.stalls.incrementAndGet();
        }
    }

    public void addVerySlow(TransactionContext2 context) {
        Stats stats = statsOf(context);
        if (stats != null) {
            stats.verySlow.incrementAndGet();
        }
    }

    public void addSlow(TransactionContext2 context) {
        Stats stats = statsOf(context);
        if (stats != null) {
            stats.slow.incrementAndGet();
        }
    }

    /** The totals kept for the context's business transaction (none when it has no transaction). */
    Stats statsOf(TransactionContext2 context) {
        BusinessTransaction2 transaction = context != null ? context.getTransaction() : null;
        if (transaction == null) {
            return null;
        }
        Long id = transaction.getId();
        Stats stats = statsByTransaction.get(id);
        if (stats == null) {
            Stats created = new Stats();
            stats = statsByTransaction.putIfAbsent(id, created);
            if (stats == null) {
                stats = created;
            }
        }
        return stats;
    }
}
