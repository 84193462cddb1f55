/*
 * Tests that an async transaction's end is taken only when the timer's count of pending activity
 * runs out. Before then, each markEnd call returns -1 and leaves the elapsed time at -1. The call
 * that ends the transaction returns the end time and sets the elapsed time from the timer's start.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AsyncTransactionDemarcatorTest {

    @Test
    public void endIsRecordedOnTheAsyncTimerOnceNoActivityIsPending() {
        AsyncTransactionTimer timer = new AsyncTransactionTimer(100L, "100", null);
        // After recordCount(1) the counter reads 2: the first markEnd still returns -1, and the
        // second one ends the transaction.
        timer.recordCount(1);
        TransactionInfo info = new TransactionInfo();
        info.setSnapshotData(timer);
        AsyncTransactionDemarcator demarcator = new AsyncTransactionDemarcator();
        // reading the count of pending activities leaves it
        assertEquals(2, timer.getCounter());

        assertEquals(-1L, demarcator.markEnd(info, true));
        assertEquals(-1L, timer.getElapsedTime());

        long end = demarcator.markEnd(info, true);
        assertTrue(end >= 0L);
        // Elapsed time is the returned end minus 100, the start time given to the timer's
        // constructor.
        assertEquals(end - 100L, timer.getElapsedTime());
    }

    @Test
    public void transactionWithoutAsyncTimerHasNotEnded() {
        // Without an AsyncTransactionTimer as snapshot data, markEnd treats the transaction as not
        // ended.
        assertEquals(-1L, new AsyncTransactionDemarcator().markEnd(new TransactionInfo(), false));
    }
}
