package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/** A metric that the configuration defines on an info point (an average or a sum of a gathered value). */
public class CustomInfoPointMetricDefinition {
    private final String infoPointName;
    private final CustomInfoPointPerformanceCounterType counterType;
    private final String definitionName;

    public CustomInfoPointMetricDefinition(String infoPointName, CustomInfoPointPerformanceCounterType counterType,
            String definitionName) {
        this.infoPointName = infoPointName;
        this.counterType = counterType;
        this.definitionName = definitionName;
    }

    /** The metric, named by the info point and the definition's name. */
    public MetricDefinition createMetric() {
        return MetricAggregators.createMetric(infoPointName + '|' + definitionName, counterType);
    }

    @Override
    public String toString() {
        return infoPointName + '|' + definitionName + " (" + counterType + ')';
    }
}
