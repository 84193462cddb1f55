package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.List;

public interface MetricContext {
    List filterMetrics(MetricBatch arg0, List arg1);

    Logger getLogger();

    boolean getMetricSource();

    boolean isAgentEnabled();

    Object getThreshold();

    void publish(List arg0);
}
