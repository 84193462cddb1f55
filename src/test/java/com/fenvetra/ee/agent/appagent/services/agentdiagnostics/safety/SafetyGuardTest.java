/*
 * Follows one error source through SafetyGuard. evaluate counts calls per source id and key and
 * flags the counter once the count passes a limit. release forgets the key and, with it, the
 * source's state.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.util.org.apache.log4j.Level;

import org.junit.Test;

public class SafetyGuardTest {

    /** A source that fails again and again with the same stack is counted, and stopped past the second limit. */
    @Test
    public void aSourceFailingPastTheSecondLimitIsStoppedUntilReleased() {
        SafetyGuard guard = new SafetyGuard();
        ErrorRecord record = new ErrorRecord("rule-7", "interceptor");

        // Two calls with key 42 bring the count to 2, not yet past the second limit of 2; the
        // third call below takes it to 3 and raises the flag.
        guard.evaluate(record, 42, 1, 2, Level.WARN);
        guard.evaluate(record, 42, 1, 2, Level.WARN);
        // The counter is found by the record's id rule-7, then by the key 42 as a MutableInt; the
        // same object is checked again after the third call.
        CallCounter counter = guard.getSafetyStates().get("rule-7").getStatesByKey().get(new MutableInt(42));
        assertFalse(counter.isLimitExceeded());

        guard.evaluate(record, 42, 1, 2, Level.WARN);
        assertTrue(counter.isLimitExceeded());
        assertEquals(3, guard.getCount(42));

        // Releasing key 42 resets its count to 0 and removes rule-7's state altogether.
        guard.release(42);
        assertEquals(0, guard.getCount(42));
        assertFalse(guard.getSafetyStates().containsKey("rule-7"));
    }
}
