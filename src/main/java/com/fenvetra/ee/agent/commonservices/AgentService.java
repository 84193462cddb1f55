/*
 * Contract of the agent's metric service. It exposes the parts of the metric pipeline (generator,
 * collector, registry, processor) along with the skew handler, the logger and the enable and
 * running flags. It also carries the calls that filter, publish and reconfigure metrics and that
 * shut the service down.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricProcessor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricCollector;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.util.logging.Logger2;
import java.util.List;

public interface AgentService {
    List<MetricEntry> filterMetrics(MetricBatch batch, List<MetricEntry> drops);

    int getAgentId();

    MetricCollector getAggregation();

    MetricRegistry getAggregator();

    /**
     * Returns the SkewHandler, which turns local times into the controller's time using the
     * difference from the last time sync.
     */
    SkewHandler getClock();

    Logger2 getLogger();

    MetricGenerator getMetricSource();

    MetricProcessor getProcessor();

    int getThreshold();

    boolean isAgentEnabled();

    boolean isEnabled();

    boolean isEventsEnabled();

    boolean isRunning();

    void publish(List<MetricEntry> entries);

    void setEnabled(boolean arg0);

    void setMetricSource(MetricGenerator arg0);

    void shutdown();

    void updateConfig(String arg0, String arg1);

}
