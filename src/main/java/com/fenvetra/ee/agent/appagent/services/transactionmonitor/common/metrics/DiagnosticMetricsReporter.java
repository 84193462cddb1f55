/*
 * Collects transaction-wide and per-object diagnostic metrics through one TransactionCounters
 * instance built from the metrics registry and the configuration channel. Calls, response time,
 * errors, SLA violations, stalls, socket I/O and end-to-end message counters are fed directly. The
 * methods that take a transaction context, except recordDuration, first skip excluded or ignored
 * transactions. Per-object diagnostics go through aggregators looked up by a CounterKey of counter
 * type, a name derived from the data type, and the object's identity hash, and they are removed
 * when the object is evicted. reset and refresh, from MetricsLifecycle, pass straight through to
 * the counters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single injected instance means every caller reports into the same set of counters.
 */
@Singleton
public class DiagnosticMetricsReporter implements MetricsLifecycle {
    private static final Logger logger;

    /**
     * Built once in the constructor and the only holder of the counters and aggregators this
     * reporter feeds.
     */
    private final TransactionCounters counters;
    private static final int MODE_DISABLED = 0;
    private static final int MODE_ENABLED = 1;
    private static final String[] messages;

    @Inject
    public DiagnosticMetricsReporter(MetricsManager metricsManager, final IConfigurationChannel configurationChannel) {
        this.counters = new TransactionCounters(metricsManager.getRegistry(), configurationChannel);
    }

    @Override
    public void reset() {
        counters.reset();
    }

    @Override
    public void refresh() {
        counters.refresh();
    }

    /**
     * Counts one call and its response time, plus one error when the result is an error, but only
     * for transactions that are neither excluded nor ignored. Socket counters are fed only when
     * the context carries socket metrics, and each reading goes to its matching counter.
     */
    public void recordTransaction(final int responseTime, final TransactionContext2 txnContext) {
        if ( (!txnContext.isExcluded())
                && (!txnContext.isIgnored())) {

            counters.getCallsPerMinute().record(1L, true);
            counters.getAverageResponseTime().record(responseTime, true);
            if (txnContext.getResult().isError()) {
                // Goes through recordIncrement, so these errors and direct recordIncrement calls
                // both land in errors per minute.
                recordIncrement();
            }

            if (txnContext.hasSocketMetrics()) {
                counters.getSocketReadCount().report(txnContext.getSocketReadCount());
                counters.getSocketReadTime().report(txnContext.getSocketReadTime());
                counters.getSocketReadBytes().report(txnContext.getSocketReadBytes());
                counters.getSocketWriteCount().report(txnContext.getSocketWriteCount());
                counters.getSocketWriteTime().report(txnContext.getSocketWriteTime());
                counters.getSocketWriteBytes().report(txnContext.getSocketWriteBytes());
            }
        }
    }

    public void recordDuration(final long duration, final TransactionContext2 context) {
        // The heap allocation counter may be absent, and the duration is then dropped.
        if (counters.getHeapAllocations() != null) {
            counters.getHeapAllocations().report(duration);
        }
    }

    /**
     * Sends a plain count to infrastructure errors; the three-argument recordCount overload
     * records a collection size instead.
     */
    public void recordCount(final int count) {
        counters.getInfrastructureErrors().report(count);
    }

    public void recordIncrement() {
        counters.getErrorsPerMinute().report(1L);
    }

    /**
     * Maps the three supported data types to their metric names. Any other type, null included,
     * throws IllegalArgumentException, and that exception escapes every public method here that
     * takes a data type.
     */
    private String getDiagnosticName(final ApplicationDiagnosticDataType dataType) {
        if (ApplicationDiagnosticDataType.TRACKED_OBJECT.equals(dataType)) {
            return messages[2];
        } else if (ApplicationDiagnosticDataType.MEMORY.equals(dataType)) {
            return messages[5];
        } else if (ApplicationDiagnosticDataType.COLLECTIONS.equals(dataType)) {
            return messages[4];
        }
        throw new IllegalArgumentException(messages[3] + dataType);
    }

    public void recordCollectionSize(final ApplicationDiagnosticDataType dataType, final long identityHash, final long collectionSize) {
        recordAggregate(getDiagnosticName(dataType), identityHash, collectionSize, BTPerformanceCounterType.COLLECTION_SIZE);
    }

    public void recordDeepSize(final ApplicationDiagnosticDataType dataType, final long identityHash, final long deepSize) {
        recordAggregate(getDiagnosticName(dataType), identityHash, deepSize, BTPerformanceCounterType.DEEP_SIZE);
    }

    public void recordGrowthFactor(final ApplicationDiagnosticDataType dataType, final long identityHash, final long growthFactor) {
        recordAggregate(getDiagnosticName(dataType), identityHash, growthFactor, BTPerformanceCounterType.GROWTH_FACTOR);
    }

    public void recordShallowSize(final ApplicationDiagnosticDataType dataType, final long identityHash, final long shallowSize) {
        recordAggregate(getDiagnosticName(dataType), identityHash, shallowSize, BTPerformanceCounterType.SHALLOW_SIZE);
    }

    public void recordShallowSizeCount(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        // Only registers the shallow-size aggregator; no sample is reported.
        registerMetric(getDiagnosticName(dataType), identityHash, BTPerformanceCounterType.SHALLOW_SIZE);
    }

    public void recordInstanceCount(final ApplicationDiagnosticDataType dataType, final long identityHash, final long instanceCount) {
        recordAggregate(getDiagnosticName(dataType), identityHash, instanceCount, BTPerformanceCounterType.INSTANCE_COUNT);
    }

    public void recordInstanceCountOnce(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        registerMetric(getDiagnosticName(dataType), identityHash, BTPerformanceCounterType.INSTANCE_COUNT);
    }

    public void recordErrorsPerMinute(final long identityHash, final int errors) {
        // Uses one fixed name from the message table in place of a data-type name, so these
        // aggregates differ only by identity hash.
        recordAggregate(messages[6], identityHash, errors, BTPerformanceCounterType.ERRORS_PER_MIN);
    }

    public void recordFirstExit(final TransactionContext2 txnContext) {
        if ( (!txnContext.isExcluded())
            && (!txnContext.isIgnored())) {

            // Counts one warning-SLA violation per call. recordSecondExit and recordThirdExit do
            // the same for critical-SLA violations and stalls, behind the same exclusion guard.
            counters.getViolatingWarningSla().report(1L);
        }
    }

    public void recordSecondExit(final TransactionContext2 txnContext) {
        if ( (!txnContext.isExcluded())
            && (!txnContext.isIgnored())) {

            counters.getViolatingCriticalSla().report(1L);
        }
    }

    public void recordThirdExit(final TransactionContext2 txnContext) {
        if ( (!txnContext.isExcluded())
            && (!txnContext.isIgnored())) {

            counters.getStalls().report(1L);
        }
    }

    public void recordEndToEndMessage() {
        counters.getEndToEndRate().report(1L);
    }

    public void recordValue(final long value) {
        counters.getEndToEndLatency().report(value);
    }

    public void recordSlowEndToEndMessage() {
        counters.getSlowEndToEndMessages().report(1L);
    }

    public void applyExitInfo(final CallContext callContext) {
        // Same socket reporting as recordTransaction, but taken from an exit call's context and
        // without any exclusion check.
        if (callContext.hasSocketMetrics()) {
            counters.getSocketReadCount().report(callContext.getSocketReadCount());
            counters.getSocketReadTime().report(callContext.getSocketReadTime());
            counters.getSocketReadBytes().report(callContext.getSocketReadBytes());
            counters.getSocketWriteCount().report(callContext.getSocketWriteCount());
            counters.getSocketWriteTime().report(callContext.getSocketWriteTime());
            counters.getSocketWriteBytes().report(callContext.getSocketWriteBytes());
        }
    }

    private void recordAggregate(final String name, final long identityHash, final long sample, final BTPerformanceCounterType counterType) {
        final MetricAggregator aggregator = this.createMetric(name, identityHash,  counterType);
        // A null aggregator means creation failed and was already logged, so the sample is dropped
        // and nothing is thrown.
        if (aggregator != null) {
            aggregator.report(sample);
        }
    }

    public MetricAggregator getDeepSizeMetric(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        return createMetric(getDiagnosticName(dataType), identityHash, BTPerformanceCounterType.DEEP_SIZE);
    }

    public MetricAggregator getCollectionSizeMetric(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        return createMetric(getDiagnosticName(dataType), identityHash, BTPerformanceCounterType.COLLECTION_SIZE);
    }

    /**
     * Builds a fresh CounterKey on each call and asks the counters for its aggregator. Generation
     * and definition failures are logged at warn level with the key and give null, so every caller
     * must handle a null result.
     */
    public MetricAggregator createMetric(final String name, final long identityHash, final BTPerformanceCounterType counterType) {
        CounterKey key = new CounterKey(counterType, name, identityHash);
        MetricAggregator metric = null;
        try {
            metric = counters.getAggregator(key);
        } catch (final MetricGenerationException m) {
            logger.warn(messages[0] + key.toString() + "" + m);
        } catch (final MetricDefinitionException e) {
            logger.warn(messages[1] + key.toString() + "" + e);
        }
        return metric;
    }

    protected void registerMetric(final String name, final long identityHash, final BTPerformanceCounterType counterType) {
        CounterKey key = new CounterKey(counterType, name, identityHash);
        // Unlike createMetric, nothing is caught or logged here.
        counters.registerAggregator(key);
    }

    public void recordSessionAnchor(final int responseTime, final TransactionContext2 txnContext) {
        if ( (!txnContext.isExcluded())
            && (!txnContext.isIgnored())) {

            // Records the response time into the normal average response time counter, behind the
            // same exclusion guard as recordTransaction.
            counters.getNormalArt().record(responseTime, true);
        }
    }

    public void recordHttpErrors(final int errors) {
        counters.getHttpErrors().report(errors);
    }

    public void recordErrorPageRedirects(final int redirects) {
        counters.getErrorPageRedirects().report(redirects);
    }

    public void recordExceptions(final int exceptions) {
        counters.getExceptions().report(exceptions);
    }

    // The forms the object monitor calls: a tracked object's count (primary data) and size (secondary data), a
    // collection's size, the growth of a size, and the removal of an evicted object's metrics.

    public void reportCount(final ApplicationDiagnosticDataType dataType, final long identityHash, final long count) {
        // reportCount and putPrimaryData both record an instance count, and reportObjectSize,
        // putSecondaryData and reportSize all record a deep size.
        recordInstanceCount(dataType, identityHash, count);
    }

    public void putPrimaryData(final ApplicationDiagnosticDataType dataType, final long identityHash, final long count) {
        recordInstanceCount(dataType, identityHash, count);
    }

    public void reportObjectSize(final ApplicationDiagnosticDataType dataType, final long identityHash, final long size) {
        recordDeepSize(dataType, identityHash, size);
    }

    public void putSecondaryData(final ApplicationDiagnosticDataType dataType, final long identityHash, final long size) {
        recordDeepSize(dataType, identityHash, size);
    }

    public void reportSize(final ApplicationDiagnosticDataType dataType, final long identityHash, final long size) {
        recordDeepSize(dataType, identityHash, size);
    }

    public void recordCount(final ApplicationDiagnosticDataType dataType, final long identityHash, final int size) {
        // Widens the int size to long and records it as a collection size.
        recordCollectionSize(dataType, identityHash, size);
    }

    public void reportGrowthRate(final ApplicationDiagnosticDataType dataType, final long identityHash, final long growthRate) {
        // Stored under the growth factor counter type, the one removeAggregates later drops.
        recordGrowthFactor(dataType, identityHash, growthRate);
    }

    /** The size metric of a tracked object. */
    public MetricAggregator getAggregator(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        // May return null when creating the aggregator failed.
        return getDeepSizeMetric(dataType, identityHash);
    }

    /** Drops the count and size metrics of an evicted object. */
    public void removeTrackedObject(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        String name = getDiagnosticName(dataType);
        // Removes the two types that putPrimaryData and putSecondaryData fill, under the same
        // derived name and identity hash.
        counters.removeAggregator(new CounterKey(BTPerformanceCounterType.INSTANCE_COUNT, name, identityHash));
        counters.removeAggregator(new CounterKey(BTPerformanceCounterType.DEEP_SIZE, name, identityHash));
    }

    /** Drops the collection size and growth metrics of an evicted object. */
    public void removeAggregates(final ApplicationDiagnosticDataType dataType, final long identityHash) {
        String name = getDiagnosticName(dataType);
        // Removes the types filled by the three-argument recordCount and by reportGrowthRate.
        counters.removeAggregator(new CounterKey(BTPerformanceCounterType.COLLECTION_SIZE, name, identityHash));
        counters.removeAggregator(new CounterKey(BTPerformanceCounterType.GROWTH_FACTOR, name, identityHash));
    }

    static {
        // decodes the message table and the logger name; every character is XORed with a five-step key
        String[] messages2 = new String[7];
        int keyToXor;
        for (int index = 0; index < messages2.length; index++) {
            char[] charArray = "".toCharArray();
            for (int concat = 0; charArray.length > concat; ++concat) {
                switch (concat % 5) {
                    case 0:
                        keyToXor = 32;
                        break;
                    case 1:
                        keyToXor = 111;
                        break;
                    case 2:
                        keyToXor = 86;
                        break;
                    case 3:
                        keyToXor = 70;
                        break;
                    default:
                        keyToXor = 85;
                        break;
                }
                charArray[concat] = (char) (charArray[concat] ^ keyToXor);
            }
            messages2[index] = new String(charArray).intern();
        }
        messages = messages2;

        // The logger name is decoded after the message table with the same key, so the logger
        // exists before any instance method can log a warning.
        char[] charArray = "".toCharArray();
        for (int concat = 0; charArray.length > concat; ++concat) {
            switch (concat % 5) {
                case 0:
                    keyToXor = 32;
                    break;
                case 1:
                    keyToXor = 111;
                    break;
                case 2:
                    keyToXor = 86;
                    break;
                case 3:
                    keyToXor = 70;
                    break;
                default:
                    keyToXor = 85;
                    break;
            }
            charArray[concat] = (char) (charArray[concat] ^ keyToXor);
        }
        String data = new String(charArray).intern();
        logger = Logger.getLogger(data);
    }
}
