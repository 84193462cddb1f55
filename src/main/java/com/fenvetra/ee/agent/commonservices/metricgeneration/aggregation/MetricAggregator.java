package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public interface MetricAggregator<T> {
    RawMetricValue fetchValue();

    long getCurrentValue();

    MetricAggregatorType getType();

    boolean isPending();

    boolean isReady();

    void addFlaggedSample(long arg0, boolean arg1);

    void addSample(long arg0);

    void addSummary(long arg0, long arg1, long arg2, long arg3);

    void addValue(long arg0);

    void aggregate(long arg0);

    void aggregateBatch(long arg0, long arg1, long arg2, long arg3);

    void aggregateFlagged(long arg0, boolean arg1);

    void attach(AggregationObserver arg0);

    Object collectMetrics();

    void flush();

    Object getCurrentTotal();

    void invalidate();

    void recordValue(long arg0);

    void reset();

    Object resetTotal();

    void setObserver(AggregationObserver arg0);

    String getName();

    String getTypeName();

    void add(long arg0);

    void add(long arg0, boolean arg1);

    void record(int arg0);

    void record(int arg0, boolean arg1);

    void record(int arg0, long arg1, long arg2, long arg3);

    Object record(long arg0);

    void record(long arg0, boolean arg1);

    void recordTiming(long arg0, int arg1, long arg2, long arg3);

    void report(int arg0);

    void report(long arg0);

}
