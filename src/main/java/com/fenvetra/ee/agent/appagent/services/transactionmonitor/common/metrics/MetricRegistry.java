package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The metrics of the info points: their calls, their average response time and their errors, and the metrics
 * the configuration defines on them, registered in the agent's metric service. It knows the info points
 * whose aggregators it made, so that a reset makes them take new ones.
 */
public class MetricRegistry {
    private final MetricGenerationService metricService;
    private final List<PojoInfoPoint> holders = new CopyOnWriteArrayList<PojoInfoPoint>();

    public MetricRegistry(MetricGenerationService metricService) {
        this.metricService = metricService;
    }

    public MetricDefinition getCountDefinition(String infoPointName) {
        return definition(infoPointName, InfoPointPerformanceCounterType.CALLS_PER_MIN);
    }

    public MetricDefinition getTimeDefinition(String infoPointName) {
        return definition(infoPointName, InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME);
    }

    public MetricDefinition getErrorDefinition(String infoPointName) {
        return definition(infoPointName, InfoPointPerformanceCounterType.ERRORS_PER_MIN);
    }

    private static MetricDefinition definition(String infoPointName, InfoPointPerformanceCounterType counterType) {
        return MetricAggregators.createMetric(infoPointName + '|' + counterType.name(), counterType);
    }

    public MetricAggregator getCountAggregator(String infoPointName) {
        return metricService.getAggregator().register(getCountDefinition(infoPointName));
    }

    public MetricAggregator getTimeAggregator(String infoPointName) {
        return metricService.getAggregator().register(getTimeDefinition(infoPointName));
    }

    public MetricAggregator getErrorAggregator(String infoPointName) {
        return metricService.getAggregator().register(getErrorDefinition(infoPointName));
    }

    public MetricAggregator createAggregator(CustomInfoPointMetricDefinition definition) {
        return metricService.getAggregator().register(definition.createMetric());
    }

    /** Registers the metric the configuration defines on the info point: a sum when it rolls up as a sum, else an average. */
    public void registerDefinition(InfoPointMetricDefinition definition, String infoPointName) {
        CustomInfoPointPerformanceCounterType counterType = definition.getMetricTimeRollupType() == MetricTimeRollupType.SUM
                ? CustomInfoPointPerformanceCounterType.SUM : CustomInfoPointPerformanceCounterType.AVERAGE;
        createAggregator(new CustomInfoPointMetricDefinition(infoPointName, counterType, definition.getName()));
    }

    public void registerHolder(PojoInfoPoint holder) {
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
    }

    /** The info points drop their aggregators and take new ones when they next record. */
    public void reset() {
        for (PojoInfoPoint holder : holders) {
            holder.setMetricSink(null);
        }
    }
}
