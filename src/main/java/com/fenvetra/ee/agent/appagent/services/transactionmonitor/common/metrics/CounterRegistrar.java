package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;

/**
 * Registers an exit call's optional counters when its metrics are first used.
 */
public interface CounterRegistrar extends MetricListener {
    void registerCounters(ExitCall exitCall) throws MetricCreationException, MetricRegistrationException;

    @Override
    default void onInitialize(ExitCall exitCall) throws Exception {
        registerCounters(exitCall);
    }
}
