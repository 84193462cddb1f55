package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.util.logging.Logger2;
import java.util.List;

/**
 * What the {@link MetricProcessor} needs of the metric service that owns it.
 */
public interface MetricContext {
    /** The entries of the batch to publish; those to drop are added to {@code drops}. */
    List<MetricEntry> filterMetrics(MetricBatch batch, List<MetricEntry> drops);

    Logger2 getLogger();

    MetricGenerator getMetricSource();

    boolean isAgentEnabled();

    int getThreshold();

    void publish(List<MetricEntry> entries);
}
