/*
 * Does for average response time what BaselineThresholdContext does for end-to-end latency. Each
 * call fetches the response time aggregator again and reads window size, moving average and
 * deviation from it, or 0 when it is missing or not an advanced average. isBaseline answers false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/** Thresholds worked out from the moving average of a transaction's response time. */
public class CurrentThresholdContext extends ThresholdCalculationContext {
    private final BaseExitCallMetrics metrics;

    public CurrentThresholdContext(BaseExitCallMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Any aggregator other than an advanced average, a plain average for instance, gives null
     * here, so the window, average and deviation all read 0.
     */
    private AdvancedAverageAggregator average() {
        MetricAggregator aggregator = metrics == null ? null : metrics.getAverageResponseTime();
        return aggregator instanceof AdvancedAverageAggregator ? (AdvancedAverageAggregator) aggregator : null;
    }

    @Override
    public int getEvaluationMinutes() {
        AdvancedAverageAggregator average = average();
        return average == null ? 0 : average.getWindowSize();
    }

    /** The response time of the current minute, used while there is no moving average yet. */
    @Override
    public int getFallbackValue() {
        return metrics == null ? 0 : metrics.getAverageResponseTimeTotal();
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
        return false;
    }

    /**
     * Needs a metrics set that holds response time data; getFallbackValue gives 0 when metrics is
     * null.
     */
    @Override
    public boolean isEvaluable() {
        return metrics != null && metrics.hasAverageResponseTimeData();
    }
}
