package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;

public class MetricGenerationService {
    public MetricRegistry getAggregator() {
        return null;
    }

    public Object getRegistry() {
        return null;
    }
}
