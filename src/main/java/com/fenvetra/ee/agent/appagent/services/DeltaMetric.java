/*
 * Turns successive update values into differences. The first update only records a baseline, and
 * each later update stores the gap from the previous value and flags it as pending. getMetricValue
 * hands out that gap once, then returns null until another update arrives.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Metric value where the values are actually relative values between two successive time stamps.
 *
 */
class DeltaMetric extends MetricCollector {
    private volatile long delta;
    public volatile boolean first = true;
    public volatile long lastTimestamp;
    private volatile AtomicReference<Boolean> pending = new AtomicReference<Boolean>(Boolean.FALSE);
    final MetricStreamService owner;

    DeltaMetric(MetricStreamService metricService, String metricName, Long frequency, MetricAggregator aggregator, MetricTimeRollupType timeRollup) {
        super(metricName, frequency, aggregator, timeRollup);
        this.owner = metricService;
    }

    @Override
    public RawMetricValue getMetricValue(Logger2 logger) {
        // getAndSet clears the flag in the same step it reads it, so each delta is reported at
        // most once.
        if (pending.getAndSet(Boolean.FALSE)) {
            long d = delta;
            return new RawMetricValue(delta, 1, d, d, d);
        }
        else {
            return null;
        }
    }

    @Override
    public void update(long nextValue) {
        if (first) {
            first = false;
            lastTimestamp = nextValue;
        } else {
            pending.set(Boolean.TRUE);
            // Updates of 100 and then 130 give a delta of 30.
            delta = nextValue - lastTimestamp;
            lastTimestamp = nextValue;
        }
    }
}
