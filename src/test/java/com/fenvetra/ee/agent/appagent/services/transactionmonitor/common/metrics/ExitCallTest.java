/*
 * Checks how an ExitCall splits one record of a batch of calls to an exit point across three
 * aggregators: response time, calls and errors. Each aggregator is a Sums, which adds up whatever
 * reaches it, so the tests can read the totals directly.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationObserver;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The counting of an exit point's calls, times and errors. The agent's aggregators cannot be loaded in a test
 * (their static set-up reads a system property under a hidden name), so the exit call records into plain sums.
 */
public class ExitCallTest {

    /** Sums what it is given: single observations count one each, batches count their number of calls. */
    private static final class Sums implements MetricAggregator {
        /**
         * These fields are read directly by the tests rather than through collectMetrics.
         */
        long sum;
        long count;
        /**
         * Starting at Long.MAX_VALUE lets the first batch's minimum win.
         */
        long min = Long.MAX_VALUE;
        long max;

        public void aggregate(long observation) {
            // A single observation counts as a batch of one, with that value as sum, minimum and
            // maximum.
            aggregateBatch(observation, 1L, observation, observation);
        }

        public void aggregateBatch(long sum, long count, long min, long max) {
            this.sum += sum;
            this.count += count;
            this.min = Math.min(this.min, min);
            this.max = Math.max(this.max, max);
        }

        public RawMetricValue collectMetrics() {
            return new RawMetricValue(sum, count, min, max, sum);
        }

        public long getCurrentTotal() {
            return sum;
        }

        /**
         * Totals are never reset, so they build up across every record in a test.
         */
        public void resetTotal() {
        }

        public MetricAggregatorType getType() {
            return MetricAggregatorType.SUM;
        }

        public void recordValue(long observation) {
            aggregate(observation);
        }

        public boolean isReady() {
            return true;
        }

        public void aggregateFlagged(long observation, boolean sticky) {
            aggregate(observation);
        }

        public void flush() {
        }

        public void setObserver(AggregationObserver observer) {
        }
    }

    @Test
    public void batchesOfCallsToAnExitPointAreCountedWithTheirTimesAndErrors() {
        Sums responseTime = new Sums();
        Sums calls = new Sums();
        Sums errors = new Sums();
        // The constructor order is response time, calls, then errors.
        ExitCall exitPoint = new ExitCall(responseTime, calls, errors);

        // The two records are batches of 3 and 1 calls. Calls add up to 3+1=4 and response time to
        // 300+100=400 over a count of 4. The minimum is min(50,100)=50 and the maximum is
        // max(150,100)=150. Only the first record has an error, so errors reach a sum of 1 and a
        // count of 1, which means the record with zero errors adds nothing to the error
        // aggregator.
        exitPoint.record(true, 300L, 3, 1, false, 50L, 150L);
        exitPoint.record(true, 100L, 1, 0, false, 100L, 100L);

        assertEquals(4L, calls.sum);
        assertEquals(400L, responseTime.sum);
        assertEquals(4L, responseTime.count);
        assertEquals(50L, responseTime.min);
        assertEquals(150L, responseTime.max);
        assertEquals(1L, errors.sum);
        assertEquals(1L, errors.count);
    }

    @Test
    public void callsRecordedWithoutTimeCountOnlyTheCalls() {
        Sums responseTime = new Sums();
        Sums calls = new Sums();
        Sums errors = new Sums();
        ExitCall exitPoint = new ExitCall(responseTime, calls, errors);

        // With the first argument false, the 2 calls are counted, but neither the 250 response
        // time nor the 1 error reaches its aggregator.
        exitPoint.record(false, 250L, 2, 1, false, 0L, 0L);

        assertEquals(2L, calls.sum);
        assertEquals(0L, responseTime.count);
        assertEquals(0L, errors.count);
    }
}
