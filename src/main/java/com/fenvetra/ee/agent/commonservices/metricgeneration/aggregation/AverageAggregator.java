package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;

public final class AverageAggregator extends BaseMetricAggregator {

    private long count;

    private long sum;

    private long min = Long.MAX_VALUE;

    private long max;

    private long last;

    private final ClockSource totalCounter = new LongCounter(0L);

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.AVERAGE;
    }

    @Override
    protected void recordSample(long observation) {
        markActive();
        synchronized(this) {
            count ++;
            sum += observation;
        }
        //Only count and sum are kept consistent with each other under the lock;
        //min, max and last are updated without synchronization.
        min = observation < min ? observation : min;
        max = observation > max ? observation : max;
        last = observation;
    }

    @Override
    public void aggregateBatch(long sum, long count, long min, long max) {
        markActive();
        synchronized(this) {
            this.count += count;
            this.sum += sum;
        }

        this.last = sum;
        //Apply min/max directly from the batch.
        this.min = min < this.min ? min : this.min;
        this.max = max > this.max ? max : this.max;
    }

    @Override
    public long getCurrentTotal() {
        return this.totalCounter.get();
    }

    @Override
    public void resetTotal() {
        this.totalCounter.set(0L);
    }

    @Override
    public RawMetricValue collectMetrics() {
        boolean mode = DynamicRulesManager_Factory.altFlow;

        long currentSum;
        long currentCount;
        long currentMin;
        long currentMax;
        long currentLast;
        //Synchronized because concurrent updates to multiple variables must be consistent
        synchronized(this) {
            markInactive();
            currentSum = sum;
            currentCount = count;
            //For MAX the initial state is zero, for MIN the initial state is Long.MAX_VALUE.
            //This is why we always expect zero when no values were recorded.
            currentMin = min == Long.MAX_VALUE ? 0 : min;
            currentMax = max;
            currentLast = last;

            this.count = 0;
            this.sum = 0;
            this.min = Long.MAX_VALUE;
            this.max = 0;
            this.last = 0;
        }
        long avg = (currentCount == 0) ? 0 : (currentSum / currentCount);
        this.totalCounter.set(avg);

        RawMetricValue val = new RawMetricValue();
        val.setSum(currentSum);
        val.setCurrent(currentLast);
        val.setMax(currentMax);
        val.setMin(currentMin == Long.MAX_VALUE ? 0 :currentMin);
        val.setCount(currentCount);

        if(DynamicRulesManager_Factory.altFlowToggle) {
            DynamicRulesManager_Factory.altFlow = !mode;
        }

        return val;
    }
}
