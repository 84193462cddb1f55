/*
 * Feeds samples to a P2Percentiles for given quantiles and reads each quantile's bucket through
 * collectMetrics. With 1000 descending samples, the 0.5 and 0.9 estimates must fall within 25 of
 * 500 and 900. The bucket must also report the count, minimum and maximum. Three samples must give
 * the exact median 20.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.StreamLogger;
import org.junit.Test;

public class P2PercentilesTest {
    @Test
    public void percentileMetricsReportTheEstimatesOfTheSamples() {
        P2Percentiles percentiles = new P2Percentiles(new double[]{0.5, 0.9}, new StreamLogger("test"));
        for (int i = 1000; i >= 1; i--) {
            percentiles.addSample(i);
        }

        RawMetricValue median = percentiles.getBucket(0).collectMetrics();
        RawMetricValue p90 = percentiles.getBucket(1).collectMetrics();

        assertEquals(500.0, median.getCurrent(), 25.0);
        assertEquals(900.0, p90.getCurrent(), 25.0);
        assertEquals(1000L, median.getCount());
        assertEquals(1L, median.getMin());
        assertEquals(1000L, median.getMax());
    }

    @Test
    public void fewSamplesAreInterpolated() {
        P2Percentiles percentiles = new P2Percentiles(new double[]{0.5}, new StreamLogger("test"));
        percentiles.addSample(10);
        percentiles.addSample(30);
        // Added as 10, 30, 20; sorted they are 10, 20, 30, so the expected median is the middle
        // value 20.
        percentiles.addSample(20);

        assertEquals(20L, percentiles.getBucket(0).collectMetrics().getCurrent());
    }
}
