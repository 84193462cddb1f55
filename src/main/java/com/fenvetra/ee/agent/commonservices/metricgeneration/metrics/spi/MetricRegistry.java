package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class MetricRegistry<T> {
    public MetricAggregator createAggregator(MetricDefinition arg0) {
        return null;
    }

    public MetricAggregator getAggregator(MetricDefinition arg0) {
        return null;
    }

    public Metric getMetric(MetricDefinition arg0) {
        return null;
    }

    public MetricAggregator getOrCreate(Object arg0) {
        return null;
    }

    public MetricAggregator register(MetricDefinition arg0, MetricAggregator arg1) {
        return null;
    }

    public MetricAggregator registerAggregator(MetricDefinition arg0, MetricAggregator arg1) {
        return null;
    }

    public Object createAggregator(Object arg0) {
        return null;
    }

    public Object createAggregator(MetricAggregatorType arg0) {
        return null;
    }

    public Object createRegisteredAggregator(MetricDefinition arg0) {
        return null;
    }

    public void flushMetric(MetricDefinition arg0) {
    }

    public Object getAggregator(Object arg0) {
        return null;
    }

    public void unregister(MetricDefinition arg0) {
    }

    public void unregisterAggregator(MetricAggregator arg0) {
    }
    public Object create(String arg0, Object arg1) {
        return null;
    }

    public Object registerScopedAggregator(Object arg0, Object arg1) {
        return null;
    }
    public Object registerMetric(Object arg0) {
        return null;
    }
}
