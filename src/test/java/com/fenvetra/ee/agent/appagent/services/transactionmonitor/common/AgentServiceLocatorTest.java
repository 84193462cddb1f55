/*
 * Checks the per-type report counters: a business transaction id can be reported once until the
 * counter is reset, and the static slow and error counters are two distinct, stable instances.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AgentServiceLocatorTest {

    @Test
    public void aBusinessTransactionIsReportedOncePerCounterUntilReset() {
        AgentServiceLocator slow = new AgentServiceLocator(RequestCounter.Type.SLOW);

        assertFalse(slow.hasReported(7L));
        // tryReport succeeds only the first time for an id, here 7, and returns false after that,
        // while a different id, 8, still succeeds.
        assertTrue(slow.tryReport(7L));
        assertTrue(slow.hasReported(7L));
        assertFalse(slow.tryReport(7L));
        assertTrue(slow.tryReport(8L));

        // reset forgets every reported id, so 7 can be reported again.
        slow.reset();
        assertFalse(slow.hasReported(7L));
        assertTrue(slow.tryReport(7L));
    }

    @Test
    public void eachKindHasItsOwnCounter() {
        assertSame(AgentServiceLocator.getSlowRequestCounter(), AgentServiceLocator.getSlowRequestCounter());
        assertNotSame(AgentServiceLocator.getSlowRequestCounter(), AgentServiceLocator.getErrorRequestCounter());
        assertSame(RequestCounter.Type.ERROR, AgentServiceLocator.getErrorRequestCounter().getType());

        // Both counters are static and outlive a single test, so they are cleared first; reporting
        // 3 on the error counter then leaves the slow counter untouched.
        AgentServiceLocator.getErrorRequestCounter().reset();
        AgentServiceLocator.getSlowRequestCounter().reset();
        assertTrue(AgentServiceLocator.getErrorRequestCounter().tryReport(3L));
        assertFalse(AgentServiceLocator.getSlowRequestCounter().hasReported(3L));
    }
}
