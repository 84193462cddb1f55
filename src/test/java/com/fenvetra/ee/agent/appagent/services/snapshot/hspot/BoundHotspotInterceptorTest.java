/*
 * Tests the interceptor that records method starts and ends into a thread's BootHotspotData.
 * Nested calls are pushed and popped on the data's stack. Calls shorter than the trim threshold
 * are dropped from the run data, while longer ones stay. An end with no matching start marks the
 * data corrupted and logs the error, unless stack corruption is tolerated. NonBoot supplies the
 * threshold and keeps the logged error for the assertions.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;
import org.junit.Test;

public class BoundHotspotInterceptorTest {

    /** The non-boot side of the thread's data: a trim threshold of 10 and a record of the logged error. */
    private static class NonBoot implements INonBootHotspotData {
        final BootHotspotData boot = new BootHotspotData(this, 100);
        Throwable logged;

        public BootHotspotData getBootHotspotData() {
            return boot;
        }

        public void startTransaction(long id, String name, long start, boolean a, boolean b, boolean c, boolean d) {
        }

        public void updateHotspotStats() {
        }

        public int getTrimThreshold() {
            // Serves as the trim threshold: the first test expects a 2 ms nested call to be
            // dropped and a 50 ms call to be kept.
            return 10;
        }

        public void logError(Throwable e) {
            logged = e;
        }
    }

    private static BootHotspotData startedData(NonBoot nonBoot) {
        BootHotspotData data = nonBoot.boot;
        // Starts the transaction clock at 1000 on both the start and current time, so a call
        // starting at 1000 is recorded with a start of 0.
        data.txnStartTime = 1000L;
        data.currentTime = 1000L;
        data.setTxnName("txn");
        data.setBTid(42L);
        return data;
    }

    @Test
    public void keepsTheLongCallAndTrimsTheShortNestedOne() {
        BoundHotspotInterceptor interceptor = new BoundHotspotInterceptor();
        BootHotspotData data = startedData(new NonBoot());

        // Each start is expected to return 1, both for the outer call and for the nested one.
        assertEquals(1, interceptor.methodStart(-5, 1, data));
        data.currentTime = 1002L;
        assertEquals(1, interceptor.methodStart(-6, 2, data));
        data.currentTime = 1004L;
        // The nested call ends at 1004, after 1004 − 1002 = 2 ms, which is below the threshold of
        // 10.
        interceptor.methodEnd(-6, 2, data);
        data.currentTime = 1050L;
        // The outer call ends at 1050, after 50 ms, which is above the threshold.
        interceptor.methodEnd(-5, 1, data);

        // Both calls are counted even though one was trimmed. The stack pointer is back to 0 after
        // two ends. The data pointer of 3 matches the three kept entries: -5, start 0 and 50.
        assertEquals(2, data.getCallCount());
        assertEquals(0, data.getStackPtr());
        assertEquals(3, data.getDataPtr());
        int[] rd = data.getRunData();
        assertEquals(-5, rd[0]);
        assertEquals(0, rd[1]);
        assertEquals(50, rd[2]);
        assertFalse(data.isCorrupted());
    }

    @Test
    public void anEndWithoutAStartMarksTheDataCorrupted() {
        NonBoot nonBoot = new NonBoot();
        BootHotspotData data = startedData(nonBoot);
        // Sized so this thread's id is a valid index, with the data in that slot; the finally
        // block clears the array again so later tests do not see it.
        BootHotspotData[] array = new BootHotspotData[(int) Thread.currentThread().getId() + 1];
        array[(int) Thread.currentThread().getId()] = data;
        BootHotspotData.setHotspotArray(array);
        try {
            new BoundHotspotInterceptor().methodEnd(-5, 1, data);
        } finally {
            BootHotspotData.setHotspotArray(null);
        }

        assertTrue(data.isCorrupted());
        // An end with nothing on the stack fails as an IndexOutOfBoundsException, which is handed
        // to logError.
        assertTrue(nonBoot.logged instanceof IndexOutOfBoundsException);
    }

    @Test
    public void anEndWithoutAStartIsToleratedWhenAsked() {
        NonBoot nonBoot = new NonBoot();
        BootHotspotData data = startedData(nonBoot);
        // With tolerance on, the same unmatched end neither marks the data corrupted nor logs
        // anything.
        data.setTolerateStackCorruption(true);

        new BoundHotspotInterceptor().methodEnd(-5, 1, data);

        assertFalse(data.isCorrupted());
        assertNull(nonBoot.logged);
    }
}
