/*
 * Gives access to a transaction's aggregators for CPU, user, blocked and waited time and counts,
 * over-the-stack time, call count, response time and response codes, plus a percentile metric and
 * an initialization flag. Every getter returns null or false and initialize has an empty body, so
 * callers that use these results must handle null. Several getters return Object rather than
 * MetricAggregator, so callers have to cast them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import java.util.List;

public class TransactionMetrics {
    public MetricAggregator getCpuTimeAggregator() {
        return null;
    }

    public Object getBlockedCountAggregator() {
        return null;
    }

    public Object getBlockedTimeAggregator() {
        return null;
    }

    public Object getUserTimeAggregator() {
        return null;
    }

    public Object getWaitedCountAggregator() {
        return null;
    }

    public Object getWaitedTimeAggregator() {
        return null;
    }
    public MetricAggregator getOverTheStackTimeAggregator() {
        return null;
    }

    public PercentileMetric getPercentileMetric() {
        return null;
    }

    /**
     * The list argument is not read, and the result is null whatever the list holds.
     */
    public MetricAggregator getResponseCodeAggregator(List arg0) {
        return null;
    }

    public boolean isInitialized() {
        return false;
    }

    public Object getCallCountAggregator() {
        return null;
    }

    public Object getResponseTimeAggregator() {
        return null;
    }

    public void initialize(List arg0) {
    }
}
