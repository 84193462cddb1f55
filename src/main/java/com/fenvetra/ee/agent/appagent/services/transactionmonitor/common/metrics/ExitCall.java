/*
 * Gathers the metrics for one exit call. record feeds the count, time, max and size aggregators
 * from each call's figures, then passes any CallContext to applyContext, which fills the optional
 * warning, slow, stall, failure, success, retry and socket aggregators. Those optional aggregators
 * start null and are filled through setters, which the MetricListener may call when
 * ensureInitialized hands it this instance the first time a context carries metrics.
 * registerMetrics hands the aggregators to a MetricManager, and flush unregisters every non-null
 * one from a MetricReporter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricReporter;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.util.org.apache.log4j.Logger;

public final class ExitCall {

    /**
     * The logger name comes from decode, which runs once during class initialisation.
     */
    private static final Logger LOG = Logger.getLogger(decode(""));
    
    
    /**
     * Builds the heap aggregator on demand in getHeapMetric; when it is null, as with the
     * three-argument constructor, no heap aggregator is ever built.
     */
    private final AggregatorFactory factory;
    private final MetricAggregator timeMetric;
    private final MetricAggregator countMetric;
    /**
     * Set only through setMaxMetric; record calls it on the error path, so it must be set before
     * any error timing is recorded.
     */
    private MetricAggregator maxMetric;
    private final MetricAggregator sizeMetric;
    private MetricAggregator heapMetric;

    private MetricAggregator warningMetric;
    private MetricAggregator slowMetric;
    private MetricAggregator stallMetric;
    private MetricAggregator failureMetric;
    private MetricAggregator successMetric;
    private MetricAggregator retryMetric;
    
    private MetricListener listener;
    /**
     * Volatile so that the unsynchronised check in applyContext sees the flag once
     * ensureInitialized has set it.
     */
    private volatile boolean initialized;
    /**
     * Set when one creation attempt gives no aggregator, so later getHeapMetric calls do not retry
     * the factory.
     */
    private volatile boolean heapUnavailable;

    private static final String HEAP_METRIC_ERROR = decode("");

    /**
     * With no factory and no listener, this instance never builds a heap aggregator and never
     * notifies anyone.
     */
    public ExitCall(MetricAggregator timeMetric, MetricAggregator countMetric, MetricAggregator sizeMetric) {
        this(timeMetric, countMetric, sizeMetric, null, null);
    }

    /*
     * If the passed-in listener is not null, it is notified once, when the optional metrics
     * are first needed.
     */
    public ExitCall(MetricAggregator timeMetric, MetricAggregator countMetric, MetricAggregator sizeMetric,
          AggregatorFactory factory, MetricListener listener) {
        this.timeMetric = timeMetric;
        this.countMetric = countMetric;
        this.sizeMetric = sizeMetric;
        this.factory = factory;
        this.listener = listener;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String encoded) {
        // Works on a copy of the characters, so the argument string itself is never changed.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters: for example, the seventh character (index 6)
            // falls in case 1 and is XORed with 117.
            switch (index % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interned, so equal decoded constants share one String instance.
        return new String(chars).intern();
    }

    /**
     * Synchronized, so that when several threads arrive at once, only the first invokes the
     * listener and the rest find the flag already set.
     */
    private synchronized void ensureInitialized() {
        if (!initialized) {
            try {
                if (listener != null) {
                    listener.onInitialize(this);
                }
            } catch (Exception e) {
                LOG.error(e.toString(), e);
            } finally {
                // Set in finally, so a listener that throws is logged and never invoked again; the
                // optional metrics then stay as they were.
                initialized = true;
            }
        }
    }

    /**
     * Any argument may be null; applyContext and registerMetrics skip null aggregators.
     */
    public void setOptionalMetrics(MetricAggregator warningMetric, MetricAggregator slowMetric,
                MetricAggregator stallMetric, MetricAggregator failureMetric,
                MetricAggregator successMetric, MetricAggregator retryMetric) {
        this.warningMetric = warningMetric;
        this.slowMetric = slowMetric;
        this.stallMetric = stallMetric;
        this.failureMetric = failureMetric;
        this.successMetric = successMetric;
        this.retryMetric = retryMetric;
    }

    public MetricAggregator getMaxMetric() {
        return maxMetric;
    }

    /**
     * @param maxAggregator The Max MetricAggregator.
     */
    public void setMaxMetric(MetricAggregator maxAggregator) {
        maxMetric = maxAggregator;
    }

    public MetricAggregator getTimeMetric() {
        return timeMetric;
    }

    public MetricAggregator getCountMetric() {
        return countMetric;
    }

    public MetricAggregator getSizeMetric() {
        return sizeMetric;
    }

    public MetricAggregator getHeapMetric() {
        // Once the heap aggregator could not be created, it is not tried again
        if (heapMetric == null && factory != null && !heapUnavailable && AHeapCounter.currentHeapCounter.isEnabled()) {
            // A factory that throws is treated the same as one that returns null: the error is
            // logged and heapUnavailable is set below.
            try {
                heapMetric = factory.create();
            } catch (Exception e) {
                LOG.error(HEAP_METRIC_ERROR
                    + e.toString(), e);
            }
            if (heapMetric == null) {
                heapUnavailable = true;
            }
        }
        return heapMetric;
    }

    public final void record(boolean shouldRecordTime, long duration, int numCalls,
                                        int payloadSize, boolean observeError, long errorWeight, long responseTime) {

        record(shouldRecordTime, duration, numCalls, payloadSize, observeError,
                errorWeight, responseTime, null);
    }

    /**
     * Records call information into the necessary metric aggregators.
     */
    public final void record(boolean shouldRecordTime, long duration, int numCalls,
                                        int payloadSize, boolean observeError, long errorWeight, long responseTime,
                                        CallContext callContext) {

        // A zero or negative numCalls adds nothing to the count, but timing is still recorded
        // below with that numCalls.
        if (numCalls > 0) {
            getCountMetric().record(numCalls);
        }

        // The payload size is recorded only inside this branch, so a call with shouldRecordTime
        // false never reaches the size aggregator.
        if (shouldRecordTime) {

            if (observeError) {
                // The max aggregator gets the raw duration, while the time aggregator gets it
                // after DateFormatter.convert.
                getMaxMetric().record(duration);
                getTimeMetric().recordTiming(DateFormatter.convert(duration), numCalls, errorWeight, responseTime);

                // A non-zero flag also records the unconverted duration, so that error call is
                // timed twice in the time aggregator.
                if (DynamicRulesManager_Factory.rawDurationFlag != 0) {
                    getTimeMetric().recordTiming(duration, numCalls, errorWeight, responseTime);
                }

            } else {
                getTimeMetric().recordTiming(duration, numCalls, errorWeight, responseTime);
            }

            if (payloadSize > 0) {
                getSizeMetric().record(payloadSize);
            }
        }

        // Without a context, the optional and socket aggregators are left untouched.
        if (callContext != null) {
            applyContext(callContext);
        }
    }

    /**
     * The optional metrics are recorded only when the context reports any; the socket counters are
     * checked separately, whatever hasMetrics returns.
     */
    public void applyContext(CallContext callContext) {
        if (callContext.hasMetrics()) {
            // Unsynchronised pre-check on the volatile flag, which spares later calls the lock;
            // ensureInitialized checks the flag again while holding it.
            if (!initialized) {
                ensureInitialized();
            }
            if (warningMetric != null) {
                warningMetric.record(callContext.getWarningValue());
            }
            if (slowMetric != null) {
                slowMetric.record(callContext.getSlowValue());
            }
            if (stallMetric != null) {
                stallMetric.record(callContext.getStallValue());
            }
            if (failureMetric != null) {
                failureMetric.record(callContext.getFailureValue());
            }
            if (successMetric != null) {
                successMetric.record(callContext.getSuccessValue());
            }
            if (retryMetric != null) {
                retryMetric.record(callContext.getRetryValue());
            }
        }
        // Called outside the hasMetrics branch, so socket figures are recorded even for a context
        // without optional metrics.
        applySocketCounters(callContext);
    }

    /**
     * The four aggregators given at construction or through setMaxMetric are registered without a
     * null check; heap and the optional ones only when present.
     */
    public final void registerMetrics(MetricManager metricManager) {
        metricManager.register(timeMetric);
        metricManager.register(maxMetric);
        metricManager.register(countMetric);
        metricManager.register(sizeMetric);
        if (heapMetric != null) {
            metricManager.register(heapMetric);
        }
        if (warningMetric != null) {
            metricManager.register(warningMetric);
        }
        if (slowMetric != null) {
            metricManager.register(slowMetric);
        }
        if (stallMetric != null) {
            metricManager.register(stallMetric);
        }
        if (failureMetric != null) {
            metricManager.register(failureMetric);
        }
        if (successMetric != null) {
            metricManager.register(successMetric);
        }
        if (retryMetric != null) {
            metricManager.register(retryMetric);
        }
    }

    // Socket counters, set by the registrar when the optional metrics are first needed.
    private MetricAggregator socketReadCount;
    private MetricAggregator socketReadTime;
    private MetricAggregator socketReadBytes;
    private MetricAggregator socketWriteCount;
    private MetricAggregator socketWriteTime;
    private MetricAggregator socketWriteBytes;

    // Average response time in nanoseconds, attached once by the registries that keep it.
    private MetricAggregator responseTimeInNanos;

    /**
     * Called as one batch, so the read-count aggregator being non-null shows this method has run.
     */
    public void setSocketCounters(MetricAggregator readCount, MetricAggregator readTime, MetricAggregator readBytes,
                                  MetricAggregator writeCount, MetricAggregator writeTime, MetricAggregator writeBytes) {
        this.socketReadCount = readCount;
        this.socketReadTime = readTime;
        this.socketReadBytes = readBytes;
        this.socketWriteCount = writeCount;
        this.socketWriteTime = writeTime;
        this.socketWriteBytes = writeBytes;
    }

    private void applySocketCounters(CallContext callContext) {
        // Only the read-count field is checked before all six counters are used, relying on
        // setSocketCounters assigning them together.
        if (socketReadCount == null || !callContext.hasSocketMetrics()) {
            return;
        }
        socketReadCount.record(callContext.getSocketReadCount());
        socketReadTime.record(callContext.getSocketReadTime());
        socketReadBytes.record(callContext.getSocketReadBytes());
        socketWriteCount.record(callContext.getSocketWriteCount());
        socketWriteTime.record(callContext.getSocketWriteTime());
        socketWriteBytes.record(callContext.getSocketWriteBytes());
    }

    public MetricAggregator getResponseTimeInNanos() {
        return responseTimeInNanos;
    }

    public void setResponseTimeInNanos(MetricAggregator responseTimeInNanos) {
        this.responseTimeInNanos = responseTimeInNanos;
    }

    /** Hands every aggregator of this exit call back to the reporter; the owner then drops this exit call. */
    public void flush(MetricReporter reporter) {
        // Lists the eighteen aggregator fields, including the lazily built heap, the response-time
        // and the socket ones, so none is missed when unregistering.
        MetricAggregator[] all = {timeMetric, countMetric, maxMetric, sizeMetric, heapMetric, warningMetric,
                slowMetric, stallMetric, failureMetric, successMetric, retryMetric, responseTimeInNanos,
                socketReadCount, socketReadTime, socketReadBytes, socketWriteCount, socketWriteTime, socketWriteBytes};
        for (MetricAggregator aggregator : all) {
            if (aggregator != null) {
                reporter.unregisterAggregator(aggregator);
            }
        }
    }

    // The names under which the exit call statistics read the counters: the calls, the errors (kept in
    // the third aggregator) and the response time in nanoseconds.
    public MetricAggregator getCallCountMetric() {
        return countMetric;
    }

    /**
     * Returns the same aggregator as getSizeMetric, so recorded payload sizes and the error count
     * share one aggregator.
     */
    public MetricAggregator getErrorCountMetric() {
        return sizeMetric;
    }

    public MetricAggregator getPreciseTimeMetric() {
        return responseTimeInNanos;
    }

    /**
     * One instance per exit call, created with the object and never replaced, so callers can keep
     * the reference.
     */
    private final TimingInfo timingInfo = new TimingInfo();

    /** When the latest call recorded through this exit call started. */
    public TimingInfo getTimingInfo() {
        return timingInfo;
    }

    public static final class TimingInfo {
        /**
         * Volatile, so a start time written on one thread is seen by readers on others; it reads 0
         * until setStartTime is first called.
         */
        private volatile long startTime;

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
