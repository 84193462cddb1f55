/*
 * Extends QueuedMetric with three constructors that all discard their arguments, so every instance
 * starts as QueuedMetric's no-argument constructor leaves it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class ExitCallTracker extends QueuedMetric {
    public ExitCallTracker() {
    }

    public ExitCallTracker(long arg0, MetricAggregator arg1, Object arg2) {
    }

    public ExitCallTracker(long arg0, MetricAggregator arg1, Thread arg2) {
    }
}
