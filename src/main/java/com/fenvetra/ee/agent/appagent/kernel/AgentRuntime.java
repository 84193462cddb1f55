package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * The agent's metric pipeline as the kernel and the services see it: metrics are created in its
 * registry, values are recorded into them, and the aggregated data goes to the controller.
 */
public interface AgentRuntime {
    MetricRegistry getRegistry();

    default MetricRegistry getMetricRegistry() {
        return getRegistry();
    }

    MetricGenerationService getAggregator();

    /** Sends what has been aggregated so far. */
    void flush();

    void reset();

    Metric createMetric(String name, MetricAggregatorType aggregator, MetricTimeRollupType timeRollup,
                        MetricClusterRollupType clusterRollup, MetricHoleHandlingType holeHandling)
            throws MetricCreationException, MetricGenerationException, MetricDefinitionException;

    void recordAverage(String name, long value);

    void recordSum(String name, long value);

    void recordObservation(String name, long value);

    void recordStatistics(String name, long value, long min, long max, long sum, MetricAggregatorType aggregatorType,
                          MetricTimeRollupType rollupType, MetricClusterRollupType clusterRollupType);

    void recordValue(String name, long value, MetricAggregatorType aggregatorType, MetricTimeRollupType rollupType,
                     MetricClusterRollupType clusterRollupType);

    /** The scheduler of the runtime's periodic work, paused while the agent is turned off. */
    PausableScheduler getScheduler();

    /** Starts collecting and sending metrics again (the agent is turned on). */
    void start();

    /** Stops collecting and sending metrics (the agent is turned off). */
    void stop();

    /** The directory of the agent's configuration files. */
    String getConfigDirectory();

    // The metric pipeline under the names the services use.

    default Metric getMetric(String name, MetricAggregatorType aggregator, MetricTimeRollupType timeRollup,
                             MetricClusterRollupType clusterRollup, MetricHoleHandlingType holeHandling)
            throws MetricCreationException, MetricGenerationException, MetricDefinitionException {
        return createMetric(name, aggregator, timeRollup, clusterRollup, holeHandling);
    }

    default MetricGenerationService getMetricManager() {
        return getAggregator();
    }

    default MetricRegistry getMetricService() {
        return getRegistry();
    }

    default MetricRegistry getMetricsFactory() {
        return getRegistry();
    }

    default MetricRegistry getMetricsContext() {
        return getRegistry();
    }
}
