package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import java.util.List;

/**
 * Uploads collected metric values: registers new metrics and sends the batches.
 */
public interface MetricGenerator {
    /** Sends the values of a batch. */
    void commit(MetricBatch batch);

    /** Registers the metrics of the entries that have no id yet. */
    void generate(List<MetricEntry> entries, MetricRegistry registry);

    boolean isEnabled();
}
