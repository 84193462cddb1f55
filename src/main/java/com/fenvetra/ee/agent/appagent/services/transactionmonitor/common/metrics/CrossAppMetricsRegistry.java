/*
 * Keeps one MetricAggregator per distinct cross-application call key and records call times into
 * it. recordCallMetrics turns one observed call into one to four recordMetric calls, depending on
 * the call type and on whether a downstream business transaction tier is known. recordMetric
 * builds a CrossAppMetricKey, gets or creates that key's aggregator through metricFactory, and
 * records the call time. The map is the only shared state: reset empties it, and flush does
 * nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CrossAppMetricsRegistry implements MetricsLifecycle {
    private static final Logger log = Logger.getLogger(decode(""));
    private static final String errorFormat = decode("");

    private final MetricRegistry metricFactory;
    /**
     * Entries stay until reset clears them; each key's aggregator is created once from
     * key.toMetric() and reused afterwards.
     */
    private final JavaSpecificMap<CrossAppMetricKey, MetricAggregator> aggregators = new JavaSpecificMap<CrossAppMetricKey, MetricAggregator>();

    CrossAppMetricsRegistry(MetricRegistry metricFactory) {
        this.metricFactory = metricFactory;
    }

    // Unmasks a string stored with a repeating five-value XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 46;
                    break;
                default:
                    mask = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public void reset() {
        // After clearing, the next record for any key asks metricFactory for a new aggregator, so
        // counts start over.
        aggregators.clear();
    }

    @Override
    public void flush() {
    }


    /**
     * For example, an ASYNC call with a non-null bizTxTier records four metrics: the component
     * summary, the cross-app summary, the upstream async BT metric and the downstream async BT
     * metric. A SYNC call with a null bizTxTier records only the component summary.
     */
    public void recordCallMetrics(String appName, String appComponentName, TransactionExitPointType exitPointType, String identifier, BTPerformanceCounterType counterType, String normalizeMethodName, String tier, String bizTxName, String bizTxTier, CrossAppBreadCrumb.CallType callType, long callTime) {
        // Summary per component is always recorded
        recordMetric(appName, appComponentName, exitPointType, identifier, counterType, null, null, null, null, CrossAppDownstreamPerformanceCounterKey.MetricType.APP_SUMMARY_FOR_COMPONENT, callTime, callType);

        // Only ASYNC calls get the cross-app summary and the upstream BT metric; the latter
        // carries method, tier and BT name but no downstream tier.
        if (callType == CrossAppBreadCrumb.CallType.ASYNC) {
            recordMetric(appName, appComponentName, exitPointType, identifier, counterType, null, null, null, null,
                    CrossAppDownstreamPerformanceCounterKey.MetricType.APP_SUMMARY_CROSS_APP, callTime, callType);
            recordMetric(appName, appComponentName, exitPointType, identifier, counterType, normalizeMethodName, tier, bizTxName, null,
                    CrossAppDownstreamPerformanceCounterKey.MetricType.BT_METRIC_FOR_UPSTREAM_BT_ASYNC, callTime, callType);
        }

        // Any call type other than SYNC maps to the ASYNC downstream metric type here.
        if (bizTxTier != null) {
            recordMetric(appName, appComponentName, exitPointType, identifier, counterType, normalizeMethodName, tier, bizTxName, bizTxTier,
                    callType == CrossAppBreadCrumb.CallType.SYNC ? CrossAppDownstreamPerformanceCounterKey.MetricType.BT_METRIC_FOR_DOWNSTREAM_BT_SYNC : CrossAppDownstreamPerformanceCounterKey.MetricType.BT_METRIC_FOR_DOWNSTREAM_BT_ASYNC, callTime, callType);

        }
    }

    private void recordMetric(String appName, String appComponentName, TransactionExitPointType exitPointType, String identifier, BTPerformanceCounterType counterType, String normalizeMethodName, String tier, String bizTxName, String bizTxTier, CrossAppDownstreamPerformanceCounterKey.MetricType metricType, long callTime, CrossAppBreadCrumb.CallType callType) {
        try {
            // The metric type and call type are part of the key, so the same call yields separate
            // aggregators for each metric type it is recorded under.
            CrossAppMetricKey key = new CrossAppMetricKey(appName, appComponentName, exitPointType, identifier, counterType, normalizeMethodName, tier, bizTxName, bizTxTier, metricType, callType);
            MetricAggregator agg = aggregators.get(key);
            if (agg == null) {
                agg = metricFactory.createAggregator(key.toMetric());
                // Two threads may both miss on the get. The code treats a non-null putIfAbsent
                // result as an aggregator already stored and records into it, so the one built
                // here is then dropped.
                MetricAggregator agg2 = aggregators.putIfAbsent(key, agg);
                if (agg2 != null) {
                    agg = agg2;
                }
            }

            agg.record(callTime, true);
        } catch (Exception e) {
            log.error(String.format(errorFormat, e), e);
        }
    }
}
