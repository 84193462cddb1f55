/*
 * Checks the clock-skew adjustment that TimeSyncTask derives from a controller time passed to
 * syncWithServerTime. A stub subclass fixes host, port and path and reports sync as disabled; its
 * logger is a proxy that returns defaults. A controller clock 60 seconds ahead or behind gives an
 * active adjustment of about 60000 ms, added or subtracted. A drift under DRIFT_THRESHOLD_MS gives
 * no skew and leaves times unchanged.
 */
package com.fenvetra.ee.agent.commonservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.logging.Logger2;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class TimeSyncTaskTest {

    private static TimeSyncTask newTask() {
        Logger2 logger = (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[] {Logger2.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        return new TimeSyncTask(logger) {
            @Override
            protected String getHost() {
                return "localhost";
            }

            @Override
            protected int getPort() {
                return 8090;
            }

            @Override
            protected String getPath() {
                return "machine";
            }

            @Override
            protected boolean isSyncDisabled() {
                return true;
            }
        };
    }

    @Test
    public void controllerClockAheadGivesAPositiveAdjustmentThatIsAddedToLocalTimes() {
        TimeSyncTask task = newTask();
        // The assertions below accept any offset from 59000 to 61000 ms around the 60000 ms gap.
        task.syncWithServerTime(Clock.now() + 60000L);

        SkewAdjustment adjustment = task.getSkewAdjustment();
        assertTrue(adjustment.hasSkew);
        assertTrue(adjustment.active);
        assertTrue(adjustment.clockBehind);
        assertTrue(adjustment.positive);
        assertTrue(adjustment.offset >= 59000L && adjustment.offset <= 61000L);
        // With an offset of 60000, adjustTime(1000) returns 61000.
        assertEquals(1000L + adjustment.offset, task.adjustTime(1000L));
    }

    @Test
    public void controllerClockBehindGivesANegativeAdjustment() {
        TimeSyncTask task = newTask();
        task.syncWithServerTime(Clock.now() - 60000L);

        SkewAdjustment adjustment = task.getSkewAdjustment();
        assertTrue(adjustment.active);
        assertFalse(adjustment.positive);
        // A negative adjustment subtracts: with an offset of 60000, adjust(100000) returns 40000.
        assertEquals(100000L - adjustment.offset, task.adjust(100000L));
    }

    @Test
    public void driftBelowTheThresholdIsNoSkew() {
        TimeSyncTask task = newTask();
        // Half the threshold ahead stays under it, so no skew is recorded.
        task.syncWithServerTime(Clock.now() + TimeSyncTask.DRIFT_THRESHOLD_MS / 2);

        SkewAdjustment adjustment = task.getAdjustment();
        assertFalse(adjustment.hasSkew);
        assertFalse(adjustment.active);
        assertEquals(0L, adjustment.offset);
        assertEquals(5000L, task.adjustTime(5000L));
    }
}
