/*
 * Receiver of metric output: a whole MetricBatch through onMetric, or a list of values with
 * configuration version info through onMetricsSnapshot, plus an isEnabled flag.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricsConfigurationVersionInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricValue;
import java.util.List;

public interface MetricListener {
    boolean isEnabled();

    void onMetric(MetricBatch arg0);

    void onMetricsSnapshot(List<MetricValue> arg0, MetricsConfigurationVersionInfo arg1);

}
