/*
 * Checks that a percentile histogram fed the samples 1 to 1000 reports, for each configured
 * percentile, the value below which that share of samples lies, together with the sample count,
 * minimum and maximum. It also checks that the histogram's percentile helper interpolates between
 * neighbouring values.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.StreamLogger;
import org.junit.Test;

public class PercentileHistogramTest {
    @Test
    public void histogramPercentilesAreTheValuesBelowWhichTheShareOfSamplesLies() {
        // Buckets follow the order of this array, as the assertions below rely on: index 0 holds
        // the median and index 1 the 95th percentile.
        PercentileHistogram histogram = new PercentileHistogram(new double[]{0.5, 0.95}, new StreamLogger("test"));
        for (int i = 1; i <= 1000; i++) {
            histogram.addSample(i);
        }

        RawMetricValue median = histogram.getBucket(0).collectMetrics();
        RawMetricValue p95 = histogram.getBucket(1).collectMetrics();

        // With the samples 1 to 1000, half of them lie at or below 500 and 95% of them lie at or
        // below 950.
        assertEquals(500L, median.getCurrent());
        assertEquals(950L, p95.getCurrent());
        assertEquals(1000L, median.getCount());
        assertEquals(1L, median.getMin());
        assertEquals(1000L, median.getMax());
    }

    @Test
    public void percentileInterpolatesBetweenNeighbouringValues() {
        PercentileHistogram histogram = new PercentileHistogram(new double[]{0.5}, new StreamLogger("test"));

        // Ten values in the range 0 to 10 at percentile 50: the expected 5.5 is the midpoint of
        // the fifth and sixth values, 5 and 6.
        assertEquals(5.5, histogram.percentile(new double[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 0, 10, 50), 1e-9);
    }
}
