/*
 * Records exit-call metrics for a business transaction and, when a custom metric name comes with a
 * call, records the same numbers a second time into a set for that custom category. Each record
 * method first gets a base ExitCall set through the base class and records into it. It then looks
 * up, in one of two caches, the array tied to that base set and fills the slot for the custom name
 * on first use. The name-based path uses metricsCache and createMetricSet, and the ExitCallInfo
 * path uses exitCallMetricsCache and createMetricSetForInfo. Slots are filled with putIfAbsent and
 * a lock on the array, so concurrent callers share one array and one set per slot.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

import java.util.List;

public final class ExitCallMetrics extends BaseExitCallMetrics {

    /**
     * Maps a base ExitCall set from the name-based recordExitCall to its array of custom-category
     * sets, with one slot per PHPExitCallCustomMetricName constant, indexed by ordinal.
     */
    private final JavaSpecificMap<ExitCall, ExitCall[]> metricsCache;
    /**
     * Same shape as metricsCache but used only by recordExitCallWithInfo, so the name-based path
     * and the ExitCallInfo path never share arrays.
     */
    private final JavaSpecificMap<ExitCall, ExitCall[]> exitCallMetricsCache;
    /**
     * Constructor arguments for the two caches, decoded once when the class loads.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        // Entries are decoded in order, so STRINGS[i] always comes from encoded[i].
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    public ExitCallMetrics(MetricRegistry metricRegistry, AgentRuntime agentRuntime) {
        super(metricRegistry, agentRuntime);
        // Both caches are BoundedCache instances built with 5000 and two STRINGS entries; this
        // constructor and the next one differ only in which entries they pass and whether a
        // metrics interval reaches the base class.
        metricsCache = new BoundedCache(5000, STRINGS[2], STRINGS[0]);
        exitCallMetricsCache = new BoundedCache(5000, STRINGS[1], STRINGS[3]);
    }

    public ExitCallMetrics(MetricRegistry metricRegistry, long metricsIntervalInMillis, AgentRuntime agentRuntime) {
        super(metricRegistry, metricsIntervalInMillis, agentRuntime);
        metricsCache = new BoundedCache(5000, STRINGS[6], STRINGS[7]);
        exitCallMetricsCache = new BoundedCache(5000, STRINGS[5], STRINGS[4]);
    }

    /**
     * Builds the ExitCall for one custom category on the name-based path; the category name
     * arrives as operationName, which gives each category its own aggregation keys.
     */
    protected final ExitCall createMetricSet(String exitPointName,
                                                boolean externalCall,
                                                TransactionExitPointType exitPointType,
                                                String operationName,
                                                List<CallerChainEntry> parentChain) throws MetricGenerationException, MetricDefinitionException {
        // The three keys differ only in counter type (average response time, calls per minute,
        // errors per minute); each also carries the current business-transaction id from
        // AgentContext, so the same exit point under another transaction gets a different key.
        MetricAggregator avgRespTimeAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, parentChain, exitPointType, exitPointName, externalCall, operationName, true));
        MetricAggregator cpmAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.CALLS_PER_MIN, parentChain, exitPointType, exitPointName, externalCall, operationName, true));
        MetricAggregator epmAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.ERRORS_PER_MIN, parentChain, exitPointType, exitPointName, externalCall, operationName, true));

        // The lazy metric and the socket-counter registrar receive this instance and the same
        // exit-point description as the three aggregation keys.
        ExitCallLazyMetric lazyExitCallMetric = new ExitCallLazyMetric(this, parentChain, exitPointType, exitPointName, externalCall, operationName);
        SocketCountersRegistrar socketCountersRegistrar = new SocketCountersRegistrar(this, parentChain, exitPointType, exitPointName, externalCall, operationName);
        return new ExitCall(avgRespTimeAggregator, cpmAggregator, epmAggregator, lazyExitCallMetric, socketCountersRegistrar);
    }

    /**
     * Counterpart of createMetricSet for the ExitCallInfo path: its keys carry a null caller chain
     * plus the remote flag, and the last two parts of the ExitCall are an ExitCallInfoMetric and
     * an ExitCallInfoAltMetric.
     */
    protected final ExitCall createMetricSetForInfo(BusinessTransaction2 bt,
                                                    ExitCallInfo exitCallInfo,
                                                    TransactionExitPointType exitPointType,
                                                    String operationName, boolean remote) throws MetricGenerationException, MetricDefinitionException {
        MetricAggregator avgRespTimeAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, null, exitPointType, exitCallInfo, operationName, true, remote));
        MetricAggregator cpmAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.CALLS_PER_MIN, null, exitPointType, exitCallInfo, operationName, true, remote));
        MetricAggregator epmAggregator = getOrCreateAggregation(new ExitPointLabelMetric(AgentContext.currentBtId(),
                BTPerformanceCounterType.ERRORS_PER_MIN, null, exitPointType, exitCallInfo, operationName, true, remote));

        ExitCallInfoMetric exitCallInfoMetric = new ExitCallInfoMetric(this, exitPointType, exitCallInfo, operationName, remote);
        ExitCallInfoAltMetric exitCallInfoAltMetric = new ExitCallInfoAltMetric(this, exitPointType, exitCallInfo, operationName, remote);
        return new ExitCall(avgRespTimeAggregator, cpmAggregator, epmAggregator, exitCallInfoMetric, exitCallInfoAltMetric);
    }

    /**
     * Records one call into its base set and, when customMetricName is non-null, into that
     * category's set as well; for example, a name with ordinal 2 always uses slot 2 of the array
     * tied to the base set, and the set there is created on first use.
     */
    public void recordExitCall(String exitPointName,
                                     boolean externalCall,
                                     TransactionExitPointType exitPointType,
                                     String operationName,
                                     int responseTime,
                                     int num5xx,
                                     int num4xx,
                                     boolean customCall,
                                     PHPExitCallCustomMetricName customMetricName,
                                     int totalRequestCount,
                                     int successFlag,
                                     List<CallerChainEntry> parentChain) throws MetricDefinitionException, MetricGenerationException {
        ExitCall metricSet = createExitCall(exitPointName, exitPointType, parentChain, operationName, customCall, externalCall);
        metricSet.record(true, responseTime, num5xx, num4xx, customCall, totalRequestCount, successFlag);

        if (customMetricName != null) {
            // The lookup runs after the base set has recorded, so the base numbers are kept even
            // if building the custom set below throws.
            ExitCall[] lazyMetricSets = metricsCache.get(metricSet);
            if (lazyMetricSets == null) {
                lazyMetricSets = new ExitCall[PHPExitCallCustomMetricName.values().length];
                // If another thread stored an array first, that array wins and the new one is
                // dropped, so every caller for this base set fills the same slots.
                ExitCall[] oldSets = metricsCache.putIfAbsent(metricSet, lazyMetricSets);
                if (oldSets != null) {
                    lazyMetricSets = oldSets;
                }
            }

            int customIndex = customMetricName.ordinal();
            // The set is built outside the lock, so several threads may each build one, but the
            // recheck under the lock keeps only the first, and all later records reach that single
            // set.
            if (lazyMetricSets[customIndex] == null) {
                ExitCall newMetricSet = createMetricSet(exitPointName, externalCall, exitPointType,
                        customMetricName.name(), parentChain);

                synchronized (lazyMetricSets) {
                    if (lazyMetricSets[customIndex] == null) {
                        lazyMetricSets[customIndex] = newMetricSet;
                    }
                }
            }

            ExitCall lazySet = lazyMetricSets[customIndex];
            // Recorded with customCall false, unlike the base set above, which passes the caller's
            // flag.
            lazySet.record(true, responseTime, num5xx, num4xx, false, totalRequestCount, successFlag);
        }
    }

    /**
     * Same two-level recording as the name-based recordExitCall, but keyed by ExitCallInfo and
     * using exitCallMetricsCache; the caller chain passed on is always null.
     */
    public final void recordExitCallWithInfo(BusinessTransaction2 bt,
                                             ExitCallInfo exitCallInfo,
                                             TransactionExitPointType exitPointType,
                                             String operationName,
                                             int responseTime,
                                             int num5xx,
                                             int num4xx,
                                             boolean customCall,
                                             PHPExitCallCustomMetricName customMetricName,
                                             int totalRequestCount,
                                             int successFlag,
                                             boolean remote) throws MetricDefinitionException, MetricGenerationException {
        ExitCall metricSet = createExitCallInfo(exitCallInfo, exitPointType, null, operationName, customCall, remote);
        metricSet.record(true, responseTime, num5xx, num4xx, customCall, totalRequestCount, successFlag);

        if (customMetricName != null) {
            ExitCall[] lazyMetricSets = exitCallMetricsCache.get(metricSet);
            if (lazyMetricSets == null) {
                lazyMetricSets = new ExitCall[PHPExitCallCustomMetricName.values().length];
                // Same handover as the name-based path: whichever array was stored first is the
                // one every caller fills.
                ExitCall[] oldSets = exitCallMetricsCache.putIfAbsent(metricSet, lazyMetricSets);
                if (oldSets != null) {
                    lazyMetricSets = oldSets;
                }
            }
            int customIndex = customMetricName.ordinal();
            if (lazyMetricSets[customIndex] == null) {
                ExitCall newMetricSet = createMetricSetForInfo(bt, exitCallInfo, exitPointType,
                        customMetricName.name(), remote);

                // The recheck under the array's lock keeps only the first set built for this slot.
                synchronized (lazyMetricSets) {
                    if (lazyMetricSets[customIndex] == null) {
                        lazyMetricSets[customIndex] = newMetricSet;
                    }
                }
            }
            ExitCall lazySet = lazyMetricSets[customIndex];
            lazySet.record(true, responseTime, num5xx, num4xx, false, totalRequestCount, successFlag);
        }
    }

    /**
     * When the old metric is an ExitPointLabelMetric, callChain is replaced by a copy of it that
     * keeps its transaction id, counter type, exit calls, exit-point type, formatted text, label
     * and append flag but takes the new operationName; any other metric passes callChain through
     * unchanged.
     */
    @Override
    public final void rekeyMetric(ExitPointMetric oldMetric, ExitCallInfo exitCallInfo, String operationName, ExitPointMetric callChain, boolean remote) {
        if (oldMetric instanceof ExitPointLabelMetric) {
            ExitPointLabelMetric labelMetric = (ExitPointLabelMetric) oldMetric;
            callChain = new ExitPointLabelMetric(oldMetric.getBtId(), oldMetric.getCounterType(), oldMetric.getExitCalls(), oldMetric.getExitPointType(), operationName, oldMetric.formatted, labelMetric.getLabel(), labelMetric.isAppendCounterType());
        }

        super.rekeyMetric(oldMetric, exitCallInfo, operationName, callChain, remote);
    }

    // Reverses the XOR masking applied to the obfuscated string literals.
    private static String decode(String encoded) {
        // XORs each char with one of five keys picked by its index modulo 5 (index 7 uses the
        // remainder-2 key, 115), then interns the result so equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Forgets the exit-call metric sets, so that they are created again from the current registry. */
    public void reset() {
        // Only the slot arrays held here are dropped; base sets come from createExitCall in the
        // base class and are not cleared by this method, and the next custom-category record
        // starts a fresh array.
        metricsCache.clear();
        exitCallMetricsCache.clear();
    }

    /**
     * Records a batch of calls to one backend outside any caller chain and custom category (the proxy's
     * calls to another application): the form of the full recordExitCall without them.
     */
    public void recordExitCall(String exitPointName,
                               TransactionExitPointType exitPointType,
                               String operationName,
                               boolean externalCall,
                               int totalTime,
                               int callCount,
                               int errorCount,
                               boolean customCall,
                               int minTime,
                               int maxTime) throws MetricDefinitionException, MetricGenerationException {
        // Passes null for both customMetricName and parentChain, so the custom-category branch
        // never runs and only the base set is recorded.
        recordExitCall(exitPointName, externalCall, exitPointType, operationName, totalTime, callCount, errorCount,
                customCall, null, minTime, maxTime, null);
    }
}
