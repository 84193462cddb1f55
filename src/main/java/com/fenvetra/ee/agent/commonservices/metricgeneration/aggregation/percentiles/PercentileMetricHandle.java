/*
 * Exposes one indexed value of a shared PercentileAggregator through the MetricAggregator
 * interface. Reading, the current total and resetting all pass metricIndex to the aggregator.
 * Every value-input method ends in aggregate, which throws IllegalStateException, so samples must
 * reach the aggregator by another route. markDirty sets pending, collectMetrics clears it, and
 * isReady reports it.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationObserver;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class PercentileMetricHandle
        implements MetricAggregator {

    private final PercentileAggregator histogram;
    private final int metricIndex;
    private boolean pending;
    /**
     * Message of the exception thrown by aggregate.
     */
    private static final String ERROR_MESSAGE;

    static {
        // XOR-decodes an obfuscated string literal
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 104;
                    break;
                }
                case 1: {
                    key = 22;
                    break;
                }
                case 2: {
                    key = 104;
                    break;
                }
                case 3: {
                    key = 41;
                    break;
                }
                default: {
                    key = 92;
                }
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        ERROR_MESSAGE = new String(chars).intern();
    }

    public PercentileMetricHandle(double log, int index, PercentileAggregator histogram) {
        this.histogram = histogram;
        // metricIndex selects which of the aggregator's values this handle reads and invalidates;
        // the log argument is not stored.
        this.metricIndex = index;
    }

    @Override
    public RawMetricValue collectMetrics() {
        // pending is cleared before reading, so isReady stays false until the next markDirty.
        this.clearDirty();
        return this.histogram.getValue(this.metricIndex);
    }

    @Override
    public boolean isReady() {
        return this.pending;
    }

    @Override
    public long getCurrentTotal() {
        return this.histogram.getCurrentValue(this.metricIndex);
    }

    @Override
    public void resetTotal() {
        // Resetting works through the aggregator's invalidate for this index; the handle holds no
        // total of its own.
        this.histogram.invalidate(this.metricIndex);
    }

    @Override
    public void flush() {
    }

    @Override
    public void setObserver(AggregationObserver observer) {
    }

    @Override
    public void aggregate(long value) {
        throw new IllegalStateException(ERROR_MESSAGE);
    }

    @Override
    public void aggregateBatch(long min, long max, long sum, long count) {
        // Passes only min on, so batches also end in the exception.
        this.aggregate(min);
    }

    @Override
    public void aggregateFlagged(long value, boolean dirty) {
        this.aggregate(value);
    }

    @Override
    public void recordValue(long value) {
        this.aggregate(value);
    }

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.PERCENTILE;
    }

    public void markDirty() {
        if (!this.pending) {
            this.pending = true;
        }
    }

    public void clearDirty() {
        if (this.pending) {
            this.pending = false;
        }
    }
}
