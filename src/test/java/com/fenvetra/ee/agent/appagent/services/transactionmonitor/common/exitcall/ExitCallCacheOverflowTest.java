/*
 * Checks ExitCallCache when the agent's backend limit is already reached. Each call that would add
 * a backend is marked as an overflow backend instead. All calls of one transaction and exit point
 * type share a single overflow backend, and a different transaction gets its own. None of these
 * calls is kept among the cache's default entries.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ExitCallCacheOverflowTest {

    /** A runtime whose backend limit is already reached. */
    private static AgentRuntime runtimeAtBackendLimit() {
        // Only getMaxBackendCount is overridden, and it returns 0, so every backend counts as over
        // the limit from the start.
        return new AgentRuntime() {
            @Override
            public int getMaxBackendCount() {
                return 0;
            }
        };
    }

    /**
     * Each call differs only in its host, so any sharing seen below comes from the transaction
     * name and type alone.
     */
    private static ExitCallInfo call(TransactionExitPointType type, String host) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("host", host);
        return new ExitCallInfo(type, properties);
    }

    @Test
    public void callsOverTheBackendLimitShareOneBackendPerTransactionAndType() {
        ExitCallCache cache = new ExitCallCache(runtimeAtBackendLimit(), new ExitCallFilter());
        ExitCallInfo first = call(TransactionExitPointType.HTTP, "a.example");
        ExitCallInfo second = call(TransactionExitPointType.HTTP, "b.example");
        ExitCallInfo otherTransaction = call(TransactionExitPointType.HTTP, "c.example");

        // The second argument is the transaction name that groups overflow backends together.
        cache.applyOverflowLimit(first, "checkout");
        cache.applyOverflowLimit(second, "checkout");
        cache.applyOverflowLimit(otherTransaction, "login");

        assertTrue(first.isOverflowBackend());
        // Two different hosts in "checkout" with type HTTP end up on the same overflow backend
        // instance.
        assertSame(first.getOverflowBackend(), second.getOverflowBackend());
        // The same type in "login" gets a separate overflow backend.
        assertNotSame(first.getOverflowBackend(), otherTransaction.getOverflowBackend());
        assertEquals(TransactionExitPointType.HTTP, first.getOverflowBackend().getExitCallInfo().getExitPointType());
        // The overflow backends are expected not to appear as default entries.
        assertFalse(cache.hasDefaultEntries());
    }
}
