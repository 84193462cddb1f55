package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The keys under which the metrics of exit points are kept and looked up. */
public class ExitPointMetricTest {

    @Test
    public void jmsMetricsWithoutAnEndpointNameAreEqual() {
        assertEquals(new JmsExitPointMetric(0L, "orders", BTPerformanceCounterType.CALLS_PER_MIN, null),
                new JmsExitPointMetric(0L, "orders", BTPerformanceCounterType.CALLS_PER_MIN, null));
    }
}
