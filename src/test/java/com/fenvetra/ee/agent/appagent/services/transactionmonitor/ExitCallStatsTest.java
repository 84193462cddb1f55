/*
 * Tests ExitCallStats, which accumulates the durations and errors of exit calls and hands them to
 * an ExitCall's aggregators for time, call count and errors on flush. Sums records whatever it
 * receives as totals, so each test reads exactly what arrived. The cases are: two calls with one
 * failing, no failing call, per-class statistics kept in nanoseconds, and a flush with nothing
 * recorded.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationObserver;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The statistics of the calls to an exit point made outside a transaction, handed to the exit point's
 * counters when flushed. The agent's aggregators cannot be loaded in a test (their static set-up reads a
 * system property under a hidden name), so the exit call records into plain sums.
 */
public class ExitCallStatsTest {

    /** Sums what it is given: single observations count one each, batches count their number of calls. */
    private static final class Sums implements MetricAggregator {
        long sum;
        long count;
        /**
         * Starting at Long.MAX_VALUE lets the first batch's minimum replace it; max starting at 0
         * holds for non-negative durations.
         */
        long min = Long.MAX_VALUE;
        long max;

        public void aggregate(long observation) {
            // A single observation is a batch of one, whose sum, minimum and maximum are all that
            // observation.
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
    public void callsRecordedOutsideATransactionReachTheExitPointsCountersWhenFlushed() {
        Sums time = new Sums();
        Sums calls = new Sums();
        Sums errors = new Sums();
        // The false flag selects plain statistics; the per-class test below passes true.
        ExitCallStats stats = new ExitCallStats(new ExitCall(time, calls, errors), false);

        stats.record(10L, false);
        // The second argument marks the call as failed, so of these two calls only the 30 ms one
        // is an error.
        stats.record(30L, true);
        stats.flush();

        // Both durations arrive in one batch: 10 + 30 = 40 over 2 calls, minimum 10 and maximum
        // 30. The call counter sums to 2 and the error counter to 1.
        assertEquals(40L, time.sum);
        assertEquals(2L, time.count);
        assertEquals(10L, time.min);
        assertEquals(30L, time.max);
        assertEquals(2L, calls.sum);
        assertEquals(1L, errors.sum);
    }

    @Test
    public void noErrorIsReportedWhenNoCallFailed() {
        Sums errors = new Sums();
        ExitCallStats stats = new ExitCallStats(new ExitCall(new Sums(), new Sums(), errors), false);

        stats.record(5L, false);
        stats.flush();

        // A count of 0 means the error aggregator received nothing at all; an observation of zero
        // would have raised the count to 1.
        assertEquals(0L, errors.count);
    }

    @Test
    public void perClassStatisticsKeepTheNanosecondsAndReportTheTimeInMilliseconds() {
        Sums time = new Sums();
        Sums precise = new Sums();
        ExitCall exitCall = new ExitCall(time, new Sums(), new Sums());
        exitCall.setResponseTimeInNanos(precise);
        ExitCallStats stats = new ExitCallStats(exitCall, true);

        stats.record(3000000L, false);
        stats.record(5000000L, false);
        stats.flush();

        // The nanosecond aggregator gets 3,000,000 + 5,000,000 = 8,000,000 over 2 calls, and the
        // time aggregator gets the same total in milliseconds, 8,000,000 / 1,000,000 = 8.
        assertEquals(8000000L, precise.sum);
        assertEquals(2L, precise.count);
        assertEquals(8L, time.sum);
    }

    @Test
    public void nothingRecordedIsReportedAsZeroMinimum() {
        Sums time = new Sums();
        ExitCallStats stats = new ExitCallStats(new ExitCall(time, new Sums(), new Sums()), false);

        stats.flush();

        // The minimum moves from Long.MAX_VALUE to 0 while the count stays 0, so flush still sends
        // a batch with zero calls and a minimum of 0.
        assertEquals(0L, time.min);
        assertEquals(0L, time.count);
    }
}
