/*
 * Feeds three samples to an AverageMetric and checks the raw value it reports.
 */
package com.fenvetra.ee.agent.appagent.services;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.StreamLogger;

import org.junit.Test;

public class AverageMetricTest {

    @Test
    public void aRoundOfPositiveSamplesReportsItsSmallestAndLargestSample() {
        AverageMetric metric = new AverageMetric("Calls", 1L, null);
        metric.update(7);
        metric.update(5);
        metric.update(9);
        // Samples 7, 5 and 9 give min 5, max 9, sum 7 + 5 + 9 = 21 and count 3.
        RawMetricValue value = metric.getMetricValue(new StreamLogger("test"));
        assertEquals(5, value.getMin());
        assertEquals(9, value.getMax());
        assertEquals(21, value.getSum());
        assertEquals(3, value.getCount());
    }
}
