package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;

public class MetricRegistry {
    public MetricDefinition getCountDefinition(String arg0) {
        return null;
    }

    public MetricDefinition getErrorDefinition(String arg0) {
        return null;
    }

    public MetricDefinition getTimeDefinition(String arg0) {
        return null;
    }

    public Object createAggregator(CustomInfoPointMetricDefinition arg0) {
        return null;
    }

    public Object getCountAggregator(String arg0) {
        return null;
    }

    public void getErrorAggregator(String arg0) {
    }

    public Object getTimeAggregator(String arg0) {
        return null;
    }

    public void registerDefinition(InfoPointMetricDefinition arg0, String arg1) {
    }

    public void registerHolder(PojoInfoPoint arg0) {
    }

    public void reset() {
    }
}
