package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.Resettable;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.util.javaspecific.KeyValueMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Cache for holding on to the transaction related counters. Counters
 * are registered with the <code>MetricRegistry</code>, which returns a
 * <code>MetricAggregator</code> for each of them. Retrieve the counters and
 * pass in measurements to the counter notifications.
 */
public class TransactionCounters implements Resettable {
    private static final String[] MESSAGES = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };
    private static final Logger logger = Logger.getLogger(decode(""));
    private final KeyValueMap<CounterKey, MetricAggregator> aggregatorsByKey = new KeyValueMap<CounterKey, MetricAggregator>();

    private volatile MetricAggregator callsPerMinute;
    private volatile MetricAggregator averageResponseTime;
    private volatile MetricAggregator errorsPerMinute;
    private volatile MetricAggregator infrastructureErrors;
    private volatile MetricAggregator httpErrors;
    private volatile MetricAggregator exceptions;
    private volatile MetricAggregator errorPageRedirects;
    private volatile MetricAggregator stalls;
    private volatile MetricAggregator violatingWarningSla;
    private volatile MetricAggregator violatingCriticalSla;
    private volatile MetricAggregator endToEndRate;
    private volatile MetricAggregator endToEndLatency;
    private volatile MetricAggregator slowEndToEndMessages;
    private volatile MetricAggregator normalArt;
    private volatile MetricAggregator heapAllocations;
    private volatile MetricAggregator socketReadCount;
    private volatile MetricAggregator socketReadTime;
    private volatile MetricAggregator socketReadBytes;
    private volatile MetricAggregator socketWriteCount;
    private volatile MetricAggregator socketWriteTime;
    private volatile MetricAggregator socketWriteBytes;

    private final MetricRegistry metricRegistry;
    private final IConfigurationChannel configurationChannel;
    private static final MetricAggregator noOpAggregator = AggregatorFactory.createNoOpAggregator();
    private volatile boolean socketCountersLoaded;

    // strings are stored XOR-obfuscated with a five-value rolling key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public TransactionCounters(MetricRegistry metricRegistry, IConfigurationChannel configurationChannel) {
        this.metricRegistry = metricRegistry;
        this.configurationChannel = configurationChannel;
        registerCounters(metricRegistry);
    }

    /**
     * Registers all counters with the metric registry.
     *
     * @param metricRegistry the registry to register the counters with.
     */
    private void registerCounters(MetricRegistry metricRegistry) {
        try {
            // thread-safe volatile assignments
            this.callsPerMinute = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.CALLS_PER_MIN).createMetric());
            this.averageResponseTime = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME).createMetric());
            this.errorsPerMinute = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.ERRORS_PER_MIN).createMetric());
            this.infrastructureErrors = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN).createMetric());
            // initialize the error counters
            registerErrorCounters();
            this.stalls = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.NUMBER_OF_STALLS).createMetric());
            this.violatingWarningSla = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA).createMetric());
            this.violatingCriticalSla = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA).createMetric());
            this.endToEndRate = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.END_TO_END_MESSAGES_RATE).createMetric());
            this.endToEndLatency = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY).createMetric());
            this.slowEndToEndMessages = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.NUMBER_OF_SLOW_END_TO_END_MESSAGES).createMetric());
            this.normalArt = metricRegistry.registerAggregator(new CounterDefinition(BTPerformanceCounterType.NORMAL_ART).createMetric());
            if (logger.isDebugEnabled()) {
                logger.debug(MESSAGES[10]);
            }
        } catch (MetricGenerationException e) {
            logger.warn(
                    MESSAGES[9],
                    e);
        } catch (MetricDefinitionException e) {
            logger.warn(
                    MESSAGES[8],
                    e);
        }
    }

    private synchronized void registerSocketCounters() {

        if (!socketCountersLoaded)  //only register the socket counters if needed
        {
            try {
                // create counters
                CounterDefinition scd = new CounterDefinition(BTPerformanceCounterType.SOCKET_READ_COUNT);
                socketReadCount = metricRegistry.registerAggregator(scd.createMetric());

                CounterDefinition srtd = new CounterDefinition(BTPerformanceCounterType.SOCKET_READ_TIME);
                socketReadTime = metricRegistry.registerAggregator(srtd.createMetric());

                CounterDefinition srbd = new CounterDefinition(BTPerformanceCounterType.SOCKET_READ_BYTES);
                socketReadBytes = metricRegistry.registerAggregator(srbd.createMetric());

                CounterDefinition swcd = new CounterDefinition(BTPerformanceCounterType.SOCKET_WRITE_COUNT);
                socketWriteCount = metricRegistry.registerAggregator(swcd.createMetric());
                CounterDefinition swtd = new CounterDefinition(BTPerformanceCounterType.SOCKET_WRITE_TIME);
                socketWriteTime = metricRegistry.registerAggregator(swtd.createMetric());
                CounterDefinition swbd = new CounterDefinition(BTPerformanceCounterType.SOCKET_WRITE_BYTES);
                socketWriteBytes = metricRegistry.registerAggregator(swbd.createMetric());
            } catch (MetricGenerationException e) {
                logger.warn(MESSAGES[2], e);
            } catch (MetricDefinitionException e) {
                logger.warn(MESSAGES[3], e);
            } finally {
                socketCountersLoaded = true;
            }
        }
    }

    protected long getComponentId() {
        return configurationChannel.getComponentID();
    }

    private void registerErrorCounters() {
        // try to install the actual error counters; if that fails, fall back to no-op error counters.
        try {
            long cid = this.getComponentId();
            if (cid > 0) {
                if (httpErrors == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(MESSAGES[6]);
                    }
                    CounterDefinition hed = new CounterDefinition(BTPerformanceCounterType.HTTP_ERRORS_PER_MIN);
                    httpErrors = metricRegistry.registerScopedAggregator(hed.createMetric(), hed.createComponentScope(cid));
                }
                if (exceptions == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(MESSAGES[5]);
                    }
                    CounterDefinition eed = new CounterDefinition(BTPerformanceCounterType.EXCEPTIONS_PER_MIN);
                    exceptions = metricRegistry.registerScopedAggregator(eed.createMetric(), eed.createComponentScope(cid));
                }
                if (errorPageRedirects == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(MESSAGES[7]);
                    }
                    CounterDefinition eprd = new CounterDefinition(BTPerformanceCounterType.ERROR_PAGE_REDIRECTS_PER_MIN);
                    errorPageRedirects = metricRegistry.registerScopedAggregator(eprd.createMetric(), eprd.createComponentScope(cid));
                }
            }
        } catch (Exception e) {
            logger.error(
                    MESSAGES[4],
                    e);
            if (httpErrors == null) {
                httpErrors = noOpAggregator;
            }
            if (exceptions == null) {
                exceptions = noOpAggregator;
            }
            if (errorPageRedirects == null) {
                errorPageRedirects = noOpAggregator;
            }
        }
    }

    private void clearErrorCounters() {
        httpErrors = null;
        exceptions = null;
        errorPageRedirects = null;
    }

    private void clearSocketCounters() {
        socketReadCount = null;
        socketReadTime = null;
        socketReadBytes = null;
        socketWriteCount = null;
        socketWriteTime = null;
        socketWriteBytes = null;
        socketCountersLoaded = false;
    }

    @Override
    public void reset() {
        // remove all cached aggregators
        aggregatorsByKey.clear();
        // clear error counters
        clearErrorCounters();
        clearSocketCounters();
    }

    @Override
    public void refresh() {
        registerCounters(this.metricRegistry);
    }

    /**
     * Gets the aggregator from the registry.
     *
     * @param key the counter key.
     * @return the aggregator.
     * @throws MetricDefinitionException
     * @throws MetricGenerationException
     */
    public MetricAggregator getAggregator(CounterKey key) throws MetricDefinitionException, MetricGenerationException {
        MetricAggregator aggregator = aggregatorsByKey.get(key);
        if (aggregator == null) {
            aggregator = metricRegistry.registerAggregator(key.createMetric());
            aggregatorsByKey.put(key, aggregator);
        }
        return aggregator;
    }

    /** Registers the aggregator of the key, so that its metric is known before any value is recorded. */
    public void registerAggregator(CounterKey key) {
        try {
            getAggregator(key);
        } catch (MetricDefinitionException e) {
            logger.warn("Could not register the counter " + key, e);
        } catch (MetricGenerationException e) {
            logger.warn("Could not register the counter " + key, e);
        }
    }

    /**
     * Removes an aggregator for the counter cache.
     *
     * @param key the counter to remove.
     */
    public void removeAggregator(CounterKey key) {
        aggregatorsByKey.remove(key);
    }

    /**
     * Gets the callsPerMinute counter.
     *
     * @return the callsPerMinute counter.
     */
    public MetricAggregator getCallsPerMinute() {
        return this.callsPerMinute;
    }

    /**
     * Gets the averageResponseTime counter.
     *
     * @return the averageResponseTime counter.
     */
    public MetricAggregator getAverageResponseTime() {
        return this.averageResponseTime;
    }

    /**
     * Gets the infrastructureErrors counter.
     *
     * @return the infrastructureErrors counter.
     */
    public MetricAggregator getInfrastructureErrors() {
        return this.infrastructureErrors;
    }

    /**
     * Gets the errorsPerMinute counter.
     *
     * @return the errorsPerMinute counter.
     */
    public MetricAggregator getErrorsPerMinute() {
        return this.errorsPerMinute;
    }

    /**
     * Gets the heapAllocations counter.
     *
     * @return the heapAllocations counter.
     */
    public MetricAggregator getHeapAllocations() {
        if (this.heapAllocations == null && AHeapCounter.currentHeapCounter.isEnabled()) {
            try {
                CounterDefinition cd = new CounterDefinition(BTPerformanceCounterType.HEAP_ALLOCATIONS);
                this.heapAllocations = metricRegistry.registerAggregator(cd.createMetric());
            } catch (MetricGenerationException e) {
                logger.warn(
                        MESSAGES[13]
                        , e);
            } catch (MetricDefinitionException e) {
                logger.warn(
                        MESSAGES[12]
                        , e);
            }
        }
        return this.heapAllocations;
    }

    /**
     * Gets the violatingWarningSla counter.
     *
     * @return the violatingWarningSla counter.
     */
    public MetricAggregator getViolatingWarningSla() {
        return this.violatingWarningSla;
    }

    /**
     * Gets the violatingCriticalSla counter.
     *
     * @return the violatingCriticalSla counter.
     */
    public MetricAggregator getViolatingCriticalSla() {
        return this.violatingCriticalSla;
    }

    /**
     * Gets the stalls counter.
     *
     * @return the stalls counter.
     */
    public MetricAggregator getStalls() {
        return this.stalls;
    }

    /**
     * Gets the endToEndLatency counter.
     *
     * @return the endToEndLatency counter.
     */
    public MetricAggregator getEndToEndLatency() {
        return this.endToEndLatency;
    }

    /**
     * Gets the endToEndRate counter.
     *
     * @return the endToEndRate counter.
     */
    public MetricAggregator getEndToEndRate() {
        return this.endToEndRate;
    }

    /**
     * Gets the slowEndToEndsMessages counter.
     *
     * @return the slowEndToEndsMessages counter.
     */
    public MetricAggregator getSlowEndToEndMessages() {
        return this.slowEndToEndMessages;
    }

    /**
     * Gets the normal art counter.
     *
     * @return the normal art counter.
     */
    public MetricAggregator getNormalArt() {
        return this.normalArt;
    }

    /**
     * Returns the socketReadCount counter.
     *
     * @return the socketReadCount counter.
     */
    public MetricAggregator getSocketReadCount() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketReadCount;
    }

    /**
     * Returns the socketReadTime counter.
     *
     * @return the socketReadTime counter.
     */
    public MetricAggregator getSocketReadTime() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketReadTime;
    }

    /**
     * Returns the socketReadBytes counter.
     *
     * @return the socketReadBytes counter.
     */
    public MetricAggregator getSocketReadBytes() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketReadBytes;
    }

    /**
     * Returns the socketWriteCount counter.
     *
     * @return the socketWriteCount counter.
     */
    public MetricAggregator getSocketWriteCount() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketWriteCount;
    }

    /**
     * Returns the socketWriteTime counter.
     *
     * @return the socketWriteTime counter.
     */
    public MetricAggregator getSocketWriteTime() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketWriteTime;
    }

    /**
     * Returns the socketWriteBytes counter.
     *
     * @return the socketWriteBytes counter.
     */
    public MetricAggregator getSocketWriteBytes() {
        if (!socketCountersLoaded) //only register the socket counters if needed
        {
            registerSocketCounters();
        }
        return this.socketWriteBytes;
    }

    /**
     * Gets the httpErrors counter. If it does not exist, it will be registered and will be a no-op if there was
     * an error creating it.
     *
     * @return the httpErrors counter.
     */
    public MetricAggregator getHttpErrors() {
        if (httpErrors == null) {
            // try making it again; may not be registered (i.e. never obtained a component id).
            registerErrorCounters();
            // if it didn't work, try again at a later time.
            if (httpErrors == null) {
                if (logger.isDebugEnabled()) {
                    logger.error(MESSAGES[0]);
                }
                return noOpAggregator;
            }
        }
        return this.httpErrors;
    }

    /**
     * Gets the exceptions counter. If it does not exist, it will be registered and will be a no-op if there was
     * an error creating it.
     *
     * @return the exceptions counter.
     */
    public MetricAggregator getExceptions() {
        if (exceptions == null) {
            // try making it again; may not be registered (i.e. never obtained a component id).
            registerErrorCounters();
            // if it didn't work, try again at a later time.
            if (exceptions == null) {
                if (logger.isDebugEnabled()) {
                    logger.error(MESSAGES[1]);
                }
                return noOpAggregator;
            }
        }
        return exceptions;
    }

    /**
     * Gets the errorPagesRedirects counter. If it does not exist, it will be registered and will be a no-op if there was
     * an error creating it.
     *
     * @return the errorPagesRedirects counter.
     */
    public MetricAggregator getErrorPageRedirects() {
        if (errorPageRedirects == null) {
            // try making it again; may not be registered (i.e. never obtained a component id).
            registerErrorCounters();
            // if it didn't work, try again at a later time.
            if (errorPageRedirects == null) {
                if (logger.isDebugEnabled()) {
                    logger.error(MESSAGES[11]);
                }
                return noOpAggregator;
            }
        }
        return errorPageRedirects;
    }
}
