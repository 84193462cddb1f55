package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import java.util.List;

public interface MetricGenerator {
    void commit(MetricBatch arg0);

    void generate(List arg0, MetricAggregator arg1);

    Object isEnabled();

    void publishEvents(List arg0, MetricAggregator arg1);

}
