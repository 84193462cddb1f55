/*
 * Keeps three atomic counters that transaction callbacks raise and reset zeroes. The constructor
 * arguments are ignored. A start with continued set raises continuing, any other start or resume
 * raises started, and either end callback raises finished.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.spi.TaskScheduler;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the transactions that the transaction service started (or resumed) and finished; the continuing ones
 * (begun with a caller's header) are counted apart from those it originates.
 */
public class TransactionReporter {
    /**
     * A resumed transaction is added here again, so this can exceed the number of distinct
     * transactions begun.
     */
    private final AtomicInteger started = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();
    private final AtomicInteger continuing = new AtomicInteger();

    public TransactionReporter() {
    }

    public TransactionReporter(TransactionService arg0, IConfigManager arg1, TaskScheduler arg2, int arg3, int arg4) {
    }

    public TransactionReporter(TransactionService arg0, IConfigManager arg1, TaskScheduler arg2, Map arg3) {
    }

    public int getFinishedCount() {
        return finished.get();
    }

    public int getStartedCount() {
        return started.get();
    }

    public int getContinuingCount() {
        return continuing.get();
    }

    /**
     * Each counter is cleared with its own set call, not as one atomic step across the three.
     */
    public void reset() {
        started.set(0);
        finished.set(0);
        continuing.set(0);
    }

    /**
     * transactionEnded and transactionFinished both add to the same counter, so a transaction
     * reported through both is counted twice.
     */
    public void transactionEnded(String arg0) {
        finished.incrementAndGet();
    }

    public void transactionFinished(TransactionContext2 arg0) {
        finished.incrementAndGet();
    }

    public void transactionResumed(TransactionContext2 arg0) {
        started.incrementAndGet();
    }

    /**
     * The conditional picks the counter. With continued true, for example a transaction begun from
     * a caller's header, only continuing grows and started stays unchanged.
     */
    public void transactionStarted(String arg0, String arg1, boolean arg2, boolean continued) {
        (continued ? continuing : started).incrementAndGet();
    }
}
