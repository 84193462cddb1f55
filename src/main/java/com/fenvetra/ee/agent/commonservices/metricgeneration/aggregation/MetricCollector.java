package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.util.logging.Logger2;

public interface MetricCollector {
    MetricAggregator addAggregate(MetricDefinition arg0, MetricAggregator arg1);

    MetricMerger collectMetrics(int arg0, Logger2 arg1);

    MetricAggregator newAggregate(MetricAggregatorType arg0);

    MetricAggregator registerAggregate(MetricDefinition arg0, MetricAggregator arg1);

    MetricAggregator requireAggregate(MetricDefinition arg0);

    MetricAggregator resolve(MetricDefinition arg0);

    MetricAggregator resolveWith(MetricDefinition arg0, MetricDefinition[] arg1);

    MetricAggregator unregisterAggregate(MetricDefinition arg0);

    Object clearAll();

    Object discardAggregate(MetricAggregator arg0);

    Object getAllFilters();

    Object removeAggregate(MetricDefinition arg0);

    Object unregister(MetricDefinition arg0);

    MetricMerger collect(int arg0, Object arg1);

}
