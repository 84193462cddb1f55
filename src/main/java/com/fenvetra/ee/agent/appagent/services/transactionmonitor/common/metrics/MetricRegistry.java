package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDescriptor;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.proto.MBeanQueryResult;

public class MetricRegistry {
    public MBeanQueryResult resolve(String arg0, String arg1, String arg2, JmxAttributeState arg3) {
        return null;
    }

    public void evict(JmxAttributeState arg0) {
    }

    public void store(MBeanQueryResult arg0, JmxAttributeState arg1, long arg2) {
    }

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

    public void unregister(MetricDescriptor arg0) {
    }

}
