/*
 * Checks ExitPointMetric and JmsExitPointMetric as lookup keys. A recycled metric is reused from
 * the pool with its operation cleared. Two JMS metrics built from the same values without an
 * endpoint name compare equal.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The keys under which the metrics of exit points are kept and looked up. */
public class ExitPointMetricTest {

    @Test
    public void aMetricTakenFromThePoolNamesNoOperationOfItsLastCall() {
        ExitPointMetric used = new ExitPointMetric(1L, BTPerformanceCounterType.CALLS_PER_MIN, null,
                TransactionExitPointType.HTTP, "GET /orders", "shop:8080", false, null);
        // Only a metric marked recyclable goes back into the pool when recycle is called.
        used.setRecyclable(true);
        used.recycle();

        // The obtain overload takes no operation, so the reused instance must not keep "GET
        // /orders" from its last use.
        ExitPointMetric next = ExitPointMetric.obtain(2L, BTPerformanceCounterType.CALLS_PER_MIN, null,
                TransactionExitPointType.HTTP, "shop:8080", false);
        assertSame(used, next);
        assertNull(next.getOperation());
    }

    @Test
    public void jmsMetricsWithoutAnEndpointNameAreEqual() {
        // Two separately built metrics with the same id, name and counter type are expected to be
        // equal, with no endpoint name on either.
        assertEquals(new JmsExitPointMetric(0L, "orders", BTPerformanceCounterType.CALLS_PER_MIN, null),
                new JmsExitPointMetric(0L, "orders", BTPerformanceCounterType.CALLS_PER_MIN, null));
    }
}
