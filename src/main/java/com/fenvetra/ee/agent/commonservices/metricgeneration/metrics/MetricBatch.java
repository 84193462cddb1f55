package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import java.util.Date;

/**
 * The metric values of one collection interval, waiting to be uploaded: the start of the interval and the
 * values collected for it.
 */
public class MetricBatch {
    private final Date date;
    private final MetricMerger merger;

    public MetricBatch(Date date, MetricMerger merger) {
        this.date = date;
        this.merger = merger;
    }

    public Date getDate() {
        return date;
    }

    /** The header of the upload request: the start of the interval. */
    public Date getBatchHeader() {
        return date;
    }

    public MetricMerger getMerger() {
        return merger;
    }

    public MetricMerger getMetricSet() {
        return merger;
    }

    public MetricMerger getEntries() {
        return merger;
    }
}
