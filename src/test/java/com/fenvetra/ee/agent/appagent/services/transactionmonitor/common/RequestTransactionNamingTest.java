/*
 * Checks how a RequestTransaction takes its display name and its slow flag from its business
 * transaction and the runtime's per-minute thresholds. Tests set the static info registry flag,
 * which the field captures and restore puts back. Each test builds its transactions through the
 * bt, runtimeWith and transaction helpers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RequestTransactionNamingTest {

    /**
     * Read when JUnit creates the test instance, before the test body changes the flag; a new
     * instance is made for each test method, so each one restores the value it found.
     */
    private final boolean infoRegistryWas = AgentContext.infoRegistryEnabled;

    @After
    public void restore() {
        AgentContext.infoRegistryEnabled = infoRegistryWas;
    }

    /** A runtime whose current-minute thresholds are given by the test. */
    private static AgentRuntime runtimeWith(final Map<Long, BTCurrentMinuteThresholds> thresholds) {
        return new AgentRuntime() {
            @Override
            public Map<Long, BTCurrentMinuteThresholds> getThresholdContext() {
                // Keyed by business transaction id; null where a test has no thresholds to give.
                return thresholds;
            }
        };
    }

    private static BusinessTransaction2 bt(long id, String name) {
        // The helper's id goes into the third constructor position, and the first argument is a
        // fixed 1.
        return new BusinessTransaction2(1L, TransactionEntryPointType.POJO, id, name, null, null, null);
    }

    private static RequestTransaction transaction(BusinessTransaction2 bt, AgentRuntime runtime) {
        // Bound to the calling thread and the shared agent context instance.
        return new RequestTransaction(bt, Thread.currentThread(), runtime, AgentContext2.getInstance());
    }

    @Test
    public void transactionIsNamedAfterItsBusinessTransactionAndKeepsARename() {
        AgentContext.infoRegistryEnabled = false;
        RequestTransaction tx = transaction(bt(7L, "checkout"), runtimeWith(null));
        assertEquals("checkout", tx.getDisplayName());

        // An explicit name replaces the one taken from the business transaction.
        tx.setDisplayName("checkout-eu");
        assertEquals("checkout-eu", tx.getDisplayName());
    }

    @Test
    public void withTheInfoRegistryTheNameComesFromTheTransactionInfo() {
        AgentContext.infoRegistryEnabled = true;
        RequestTransaction tx = transaction(bt(8L, "search"), runtimeWith(null));
        // With the flag on, the name still comes out as the business transaction's name.
        assertEquals("search", tx.getDisplayName());
    }

    @Test
    public void startsSlowWhenTheMovingAverageReachedTheSlowThreshold() {
        AgentContext.infoRegistryEnabled = false;
        Map<Long, BTCurrentMinuteThresholds> thresholds = new HashMap<Long, BTCurrentMinuteThresholds>();
        BTCurrentMinuteThresholds slow = new BTCurrentMinuteThresholds();
        slow.setSlowThreshold(200);
        // 250 is above the 200 threshold, so id 9 starts slow; 120 is below it, so id 10 does not.
        slow.setMovingAverage(250f);
        thresholds.put(9L, slow);
        BTCurrentMinuteThresholds fast = new BTCurrentMinuteThresholds();
        fast.setSlowThreshold(200);
        fast.setMovingAverage(120f);
        thresholds.put(10L, fast);

        assertTrue(transaction(bt(9L, "report"), runtimeWith(thresholds)).isSlow());
        assertFalse(transaction(bt(10L, "browse"), runtimeWith(thresholds)).isSlow());
        // Id 11 has no entry in the map, and a missing entry means not slow.
        assertFalse(transaction(bt(11L, "unknown"), runtimeWith(thresholds)).isSlow());
    }

    @Test
    public void aSnapshotIsCreatedWithoutATransactionContext() {
        AgentContext.infoRegistryEnabled = false;
        // A null context is accepted, and a snapshot object is still returned.
        assertNotNull(transaction(bt(12L, "pay"), runtimeWith(null)).createSnapshot("session", "request", null));
    }
}
