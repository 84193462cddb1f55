package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Registers the socket counters of an exit point type when an exit call of the cache first needs its optional
 * metrics, as the transaction registries do for their exit calls (see {@link SocketCountersRegistrar}).
 * The counters are kept per exit point type, as the loader is shared by the names of one type.
 */
public class ExitPointMetricsLoader implements CounterRegistrar {
    private final ExitPointMetricsCache cache;
    private final MetricsLifecycle owner;
    private final TransactionExitPointType type;

    public ExitPointMetricsLoader(ExitPointMetricsCache cache, MetricsLifecycle owner, TransactionExitPointType type) {
        this.cache = cache;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void registerCounters(ExitCall exitCall) throws MetricCreationException,
            MetricRegistrationException {
        try {
            exitCall.setSocketCounters(counter(BTPerformanceCounterType.SOCKET_READ_COUNT),
                    counter(BTPerformanceCounterType.SOCKET_READ_TIME),
                    counter(BTPerformanceCounterType.SOCKET_READ_BYTES),
                    counter(BTPerformanceCounterType.SOCKET_WRITE_COUNT),
                    counter(BTPerformanceCounterType.SOCKET_WRITE_TIME),
                    counter(BTPerformanceCounterType.SOCKET_WRITE_BYTES));
        } catch (MetricGenerationException e) {
            throw new MetricCreationException(
                    "socket counters of exit point type " + type + " of " + owner, e);
        } catch (MetricDefinitionException e) {
            throw new MetricCreationException(
                    "socket counters of exit point type " + type + " of " + owner, e);
        }
    }

    private MetricAggregator counter(BTPerformanceCounterType counterType)
            throws MetricGenerationException,
            MetricDefinitionException {
        return cache.getAggregator(new ExitCallMetric(type, null, counterType));
    }
}
