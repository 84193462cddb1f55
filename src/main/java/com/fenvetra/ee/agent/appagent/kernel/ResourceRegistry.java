/*
 * Lets a kernel context serve as the agent runtime by forwarding each runtime method to the
 * runtime that getAgentRuntime returns. Implementers supply only getAgentRuntime. Every default
 * calls it anew, so each call reaches whatever runtime it returns at that moment.
 */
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
 * The kernel's context as the JMX metric services hold it; the kernel hands them its
 * {@link KernelContext}. The services use it as the agent's runtime (its metric pipeline and its
 * configuration directory): it is the runtime the kernel was started with.
 */
public interface ResourceRegistry extends AgentRuntime {
    /** The metric pipeline the kernel was started with. */
    AgentRuntime getAgentRuntime();

    /**
     * getAgentRuntime must not return this registry itself, or the defaults would call themselves
     * until the stack overflows; a null return makes every default throw NullPointerException.
     */
    @Override
    default MetricRegistry getRegistry() {
        return getAgentRuntime().getRegistry();
    }

    @Override
    default MetricGenerationService getAggregator() {
        return getAgentRuntime().getAggregator();
    }

    @Override
    default void flush() {
        getAgentRuntime().flush();
    }

    @Override
    default void reset() {
        getAgentRuntime().reset();
    }

    /**
     * The call is forwarded unchanged, so the three metric exceptions come from the runtime, not
     * from here.
     */
    @Override
    default Metric createMetric(String name, MetricAggregatorType aggregator, MetricTimeRollupType timeRollup,
                                MetricClusterRollupType clusterRollup, MetricHoleHandlingType holeHandling)
            throws MetricCreationException, MetricGenerationException, MetricDefinitionException {
        return getAgentRuntime().createMetric(name, aggregator, timeRollup, clusterRollup, holeHandling);
    }

    /**
     * The record methods add nothing: the name and value go to the runtime as given.
     */
    @Override
    default void recordAverage(String name, long value) {
        getAgentRuntime().recordAverage(name, value);
    }

    @Override
    default void recordSum(String name, long value) {
        getAgentRuntime().recordSum(name, value);
    }

    @Override
    default void recordObservation(String name, long value) {
        getAgentRuntime().recordObservation(name, value);
    }

    /**
     * Nothing here checks min, max or sum; the runtime alone decides which values it accepts.
     */
    @Override
    default void recordStatistics(String name, long value, long min, long max, long sum, MetricAggregatorType aggregatorType,
                                  MetricTimeRollupType rollupType, MetricClusterRollupType clusterRollupType) {
        getAgentRuntime().recordStatistics(name, value, min, max, sum, aggregatorType, rollupType, clusterRollupType);
    }

    @Override
    default void recordValue(String name, long value, MetricAggregatorType aggregatorType, MetricTimeRollupType rollupType,
                             MetricClusterRollupType clusterRollupType) {
        getAgentRuntime().recordValue(name, value, aggregatorType, rollupType, clusterRollupType);
    }

    /**
     * Hands back the runtime's own scheduler, so pausing it through this registry pauses every
     * task scheduled through that scheduler.
     */
    @Override
    default PausableScheduler getScheduler() {
        return getAgentRuntime().getScheduler();
    }

    /**
     * start and stop act on the runtime itself, so calling them here changes that runtime for
     * everything else that uses it.
     */
    @Override
    default void start() {
        getAgentRuntime().start();
    }

    @Override
    default void stop() {
        getAgentRuntime().stop();
    }

    /**
     * The directory is the runtime's, read on each call.
     */
    @Override
    default String getConfigDirectory() {
        return getAgentRuntime().getConfigDirectory();
    }
}
