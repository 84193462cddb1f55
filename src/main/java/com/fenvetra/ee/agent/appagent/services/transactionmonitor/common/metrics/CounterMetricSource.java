/*
 * Turns one counter type for one instance into a metric definition. toMetricDefinition builds a
 * default criterion set from a segment and an instance property, takes the metric name from a
 * query result built over those criteria and the counter type's name, and then lets
 * MetricAggregators pick the aggregator and rollup rules for that type. The two strings it needs
 * are filled once by the static initializer, before any instance can use them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.CriterionSetConfig;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/**
 * Produces metrics from counters.
 */
public class CounterMetricSource {

    private long instanceId;
    private BTPerformanceCounterType counterType;

    /**
     * Both values are stored as given with no null check; a null counter type makes
     * toMetricDefinition fail later.
     */
    public CounterMetricSource(long instanceId, BTPerformanceCounterType counterType) {
        this.instanceId = instanceId;
        this.counterType = counterType;
    }

    public MetricDefinition toMetricDefinition() {
        CriterionSet criteria = new CriterionSet(CriterionSetConfig.DEFAULT);
        criteria.addSegment(messages[1]);
        // The instance id is written in decimal, so instance 42 becomes the property value "42".
        criteria.addProperty(messages[0], String.valueOf(instanceId));
        // Only the metric name is taken from the query result. The counter type is passed on
        // separately to choose the aggregation and rollups, and an unmapped type raises
        // IllegalArgumentException there.
        return MetricAggregators.createMetric(new MBeanQueryResult(criteria, CounterTypeNames.nameOf(counterType)).getMetricName(),
                                              counterType);
    }

    private static final String[] messages;

    static {
        messages = decodeStrings();
    }

    // Decodes the XOR-masked message strings.
    private static String[] decodeStrings() {
        // Fills the two slots in order: the first pass (state -1) writes slot 0 and switches to
        // state 0, and that second pass writes slot 1 and returns. Each character is XORed with a
        // key chosen by its index modulo 5, so indexes 0 and 5 share a key.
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
                        key = 1;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 63;
                        break;
                    case 3:
                        key = 45;
                        break;
                    default:
                        key = 29;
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
