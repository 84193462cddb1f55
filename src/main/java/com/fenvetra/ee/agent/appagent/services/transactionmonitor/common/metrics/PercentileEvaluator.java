/*
 * Feeds samples into a single percentile aggregator and publishes one metric per configured
 * percentile. The constructor builds the aggregator for the configured method. It then registers a
 * PERCENTILE_RESPONSE_TIME metric definition with the sink for each percentile, binding percentile
 * i to the aggregator's bucket i. After that, addValue only touches the aggregator, and
 * unregisterMetrics removes the registered definitions from the sink.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.P2Percentiles;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileHistogram;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.dto.PercentileConfiguration;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;

/**
 * Evaluates percentiles of a numeric metric and reports them to a {@link MetricRegistry}.
 */
public class PercentileEvaluator {
    private final PercentileMethod percentileMethod;
    private final PercentileConfiguration percentileConfig;
    private final PercentileAggregator aggregator;
    private final Logger2 logger;
    private final MetricRegistry sink;
    /**
     * Maps each definition registered with the sink to the aggregator the sink returned; the shown
     * code reads only its keys, when unregistering.
     */
    private HashMap<MetricDefinition, MetricAggregator> aggregators;
    /**
     * Passed to each percentile descriptor when its metric definition is built.
     */
    private final long timeWindow;

    public PercentileEvaluator(
        Logger2 logger, PercentileConfiguration percentileConfig,
        PercentileMethod percentileMethod, MetricRegistry sink, long timeWindow) {
        this.logger = logger;
        this.percentileConfig = percentileConfig;
        this.sink = sink;
        this.percentileMethod = percentileMethod;
        this.timeWindow = timeWindow;
        // Must run before initAggregators, which reads buckets from this aggregator. An
        // unsupported method throws here, and then no metrics are registered.
        aggregator = createPercentileAggregator();
        initAggregators();
    }

    /**
     * Adds a sample to the percentile aggregator.
     *
     * @param value the value to measure percentile
     */
    public void addValue(long value) {
        // Not synchronized, so samples reach the aggregator without taking this object's lock.
        PercentileAggregator aggregator = this.aggregator;
        if (aggregator != null) {
            aggregator.addSample(value);
        }
    }

    private synchronized PercentileAggregator createPercentileAggregator() {
        // Scales each configured value by 1/100 in place on the array the getter returns, so 95.0
        // becomes 0.95 and 99.9 becomes 0.999, before the values are passed to the aggregator as
        // doubles.
        float[] percentileValues = percentileConfig.getPercentileValues();
        for (int i = 0; i < percentileValues.length; ++i) {
            percentileValues[i] /= 100.0f;
        }
        // METHOD_1 uses P2Percentiles and METHOD_2 uses PercentileHistogram. Any other method,
        // including null, throws IllegalArgumentException with that method in the message.
        if (PercentileMethod.METHOD_1_EXTENDED_PSQUARE_ALGORITHM == percentileMethod) {
            return new P2Percentiles(StringUtils.toDoubleArray(percentileValues), logger);
        } else if (PercentileMethod.METHOD_2_QUANTILE_DIGEST_ALGORITHM ==
                   percentileMethod) {
            return new PercentileHistogram(StringUtils.toDoubleArray(percentileValues), logger);
        } else {
            throw new IllegalArgumentException(messages[1] + percentileMethod + messages[0]);
        }
    }

    private synchronized void initAggregators() {
        aggregators = new HashMap<MetricDefinition, MetricAggregator>();
        // The getter is read again on each step. Index i must follow the order the aggregator's
        // buckets were built in, because bucket i is bound to the metric for value i.
        for (int i = 0; i < percentileConfig.getPercentileValues().length; i++) {
            float percentileValue = percentileConfig.getPercentileValues()[i];

            PercentileMetricDescriptor percentileMetricDescriptor =
                new PercentileMetricDescriptor(this, AgentContext.getInstance().getComponentInfo().getComponentID(),
                                               BTPerformanceCounterType.PERCENTILE_RESPONSE_TIME, percentileValue);
            MetricDefinition metric = percentileMetricDescriptor.getMetric(timeWindow);
            // The sink returns the aggregator it will use for this definition, which is stored
            // under the same key.
            MetricAggregator aggr = sink.register(metric, aggregator.getBucket(i));
            aggregators.put(metric, aggr);
        }
    }

    /**
     * Unregisters each definition registered in initAggregators and leaves the map as it is; a
     * null map means nothing is unregistered.
     */
    public synchronized void unregisterMetrics() {
        if (aggregators != null) {
            for (MetricDefinition metric : aggregators.keySet()) {
                sink.unregister(metric);
            }
        }
    }

    private static final String[] messages;

    static {
        messages = decodeStrings();
    }

    // Decodes the XOR-masked message strings.
    private static String[] decodeStrings() {
        // Two slots: the first pass writes slot 0 and sets state 0, and the second writes slot 1
        // and returns. Keys cycle over five positions by character index modulo 5.
        String decoded;
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String encoded = "".intern();
        int state = -1;
        while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int i = 0; length > i; i++) {
                char[] current = buffer;
                int position = i;
                char c = current[position];
                int key;
                switch (i % 5) {
                    case 0:
                        key = 35;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 39;
                        break;
                    default:
                        key = 2;
                        break;
                }
                current[position] = (char) (c ^ key);
            }
            decoded = new String(buffer);
            switch (currentState) {
                case 0:
                    target[index] = decoded.intern();
                    return strings;
                default:
                    target[index] = decoded.intern();
                    target = strings;
                    index = 1;
                    encoded = "".intern();
                    state = 0;
                    continue;
            }
        }
    }
}
