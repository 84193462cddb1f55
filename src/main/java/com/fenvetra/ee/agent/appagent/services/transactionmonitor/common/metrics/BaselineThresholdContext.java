/*
 * Serves a threshold calculation figures read from the average end-to-end latency aggregator of
 * one exit call metrics set, fetched again on every call. Window size, moving average and
 * deviation come only from an advanced average aggregator and are 0 otherwise. isBaseline answers
 * true, which sets it apart from CurrentThresholdContext.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/** Thresholds worked out from the moving average and deviation of a transaction's end-to-end latency. */
public class BaselineThresholdContext extends ThresholdCalculationContext {
    private final BaseExitCallMetrics metrics;

    public BaselineThresholdContext(BaseExitCallMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Null when metrics is null or the latency aggregator is some other kind, so the getters
     * answer 0 instead of failing.
     */
    private AdvancedAverageAggregator average() {
        MetricAggregator aggregator = metrics == null ? null : metrics.getAverageEndToEndLatency();
        return aggregator instanceof AdvancedAverageAggregator ? (AdvancedAverageAggregator) aggregator : null;
    }

    @Override
    public int getEvaluationMinutes() {
        AdvancedAverageAggregator average = average();
        return average == null ? 0 : average.getWindowSize();
    }

    /** The end-to-end latency of the current minute, used while there is no moving average yet. */
    @Override
    public int getFallbackValue() {
        return metrics == null ? 0 : metrics.getAverageEndToEndLatencyTotal();
    }

    @Override
    public float getMovingAverage() {
        AdvancedAverageAggregator average = average();
        return average == null ? 0 : average.getEma();
    }

    @Override
    public float getStandardDeviation() {
        AdvancedAverageAggregator average = average();
        return average == null ? 0 : average.getEmaStdDev();
    }

    @Override
    public boolean isBaseline() {
        return true;
    }

    /**
     * True only with metrics present and latency data recorded. The getters still answer, with 0,
     * when it is false.
     */
    @Override
    public boolean isEvaluable() {
        return metrics != null && metrics.hasAverageEndToEndLatencyData();
    }
}
