/*
 * Maps each counter type of the BT, info point and custom info point kinds to a MetricDefinition.
 * The createMetric switch supplies the time rollup, cluster rollup and hole handling, and the
 * matching aggregatorFor supplies the aggregator. Every method first turns the enum's ordinal into
 * a case number through that kind's table in CounterTypeSwitchMaps, so a case number identifies a
 * counter type only through that table. createMetric always calls aggregatorFor before its own
 * switch, so a type missing from the aggregator switch is rejected there first. Error texts come
 * from the messages array, which is filled once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * Provides factory methods for common metrics and the aggregators they use.
 */
public class MetricAggregators {
    // Case numbers are the counter types' positions in the shared switch maps.
    public static MetricDefinition createMetric(String name, BTPerformanceCounterType counterType) {
        // This runs before the switch, so an unmapped type throws from aggregatorFor with that
        // method's own message. The two switches must list the same case numbers, or a type added
        // only here will still fail.
        MetricAggregatorType aggregator = aggregatorFor(counterType);
        // A case number outside 1 to 57 reaches default.
        switch (CounterTypeSwitchMaps.BT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            // Averages by component
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                // Cases 1 to 21 use AVERAGE time rollup, INDIVIDUAL cluster rollup and regular
                // hole handling. The aggregator varies inside this block: case 19 pairs PERCENTILE
                // with these rollups, while case 1 uses ADVANCED_AVERAGE.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            // Rates are averaged across time
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                // Cases 22 to 29 pair a SUM aggregator with AVERAGE time rollup and COLLECTIVE
                // cluster rollup, and treat gaps as a rate counter.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.RATE_COUNTER);
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                // Cases 30 to 44 use a SUM aggregator and SUM time rollup across the cluster, so a
                // type mapped to case 30 is totalled both over time and across nodes.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.SUM,
                                            MetricClusterRollupType.COLLECTIVE,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                // Cases 45 to 52 differ from cases 30 to 44 only in keeping each node INDIVIDUAL.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.SUM,
                                            MetricClusterRollupType.INDIVIDUAL,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                // Cases 53 to 57 report the CURRENT value per node. Their aggregator is AVERAGE,
                // except case 55, which uses OBSERVATION.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.CURRENT,
                                            MetricClusterRollupType.INDIVIDUAL,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            default:
                // Because the aggregator check runs first, this branch is reached only if the two
                // switches list different case numbers.
                throw new IllegalArgumentException(messages[5] + counterType + "");
        }
    }

    /**
     * Chooses how samples within one interval are combined, and has an entry for every case number
     * from 1 to 57, the same range createMetric accepts. It returns ADVANCED_AVERAGE for 1, 6 and
     * 14, PERCENTILE for 19, OBSERVATION for 55, SUM for 22 to 52, and AVERAGE for the rest.
     */
    public static MetricAggregatorType aggregatorFor(BTPerformanceCounterType counterType) {
        switch (CounterTypeSwitchMaps.BT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            case 1:
            case 6:
            case 14:
                return MetricAggregatorType.ADVANCED_AVERAGE;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 53:
            case 54:
            case 56:
            case 57:
                return MetricAggregatorType.AVERAGE;
            case 19:
                return MetricAggregatorType.PERCENTILE;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                return MetricAggregatorType.SUM;
            case 55:
                return MetricAggregatorType.OBSERVATION;
            default:
                throw new IllegalArgumentException(messages[2] + counterType + "");
        }
    }

    /**
     * Info point types use cases 1 to 6 of their own table, which is separate from the BT table,
     * so case 1 here has no link to BT case 1.
     */
    public static MetricDefinition createMetric(String name, InfoPointPerformanceCounterType counterType) {
        MetricAggregatorType aggregator = aggregatorFor(counterType);
        switch (CounterTypeSwitchMaps.INFO_POINT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            // Averages by component
            case 1:
                // Case 1 averages per node; cases 2 and 3 average a rate across the cluster; cases
                // 4 and 5 sum over time and across the cluster; case 6 averages over time but
                // rolls up collectively.
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            // Rates are averaged across time
            case 2:
            case 3:
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.RATE_COUNTER);
            case 4:
            case 5:
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.SUM,
                                            MetricClusterRollupType.COLLECTIVE,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            case 6:
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.COLLECTIVE,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            default:
                throw new IllegalArgumentException(messages[0] + counterType + "");
        }
    }

    /**
     * Custom info point types have only two cases: case 1 averages per node, and case 2 sums over
     * time and across the cluster with a SUM aggregator.
     */
    public static MetricDefinition createMetric(String name, CustomInfoPointPerformanceCounterType counterType) {
        MetricAggregatorType aggregator = aggregatorFor(counterType);
        switch (CounterTypeSwitchMaps.CUSTOM_INFO_POINT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            // Averages by component
            case 1:
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.AVERAGE,
                                            MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            case 2:
                return new MetricDefinition(name, aggregator, MetricTimeRollupType.SUM,
                                            MetricClusterRollupType.COLLECTIVE,
                                            MetricHoleHandlingType.REGULAR_COUNTER);
            default:
                throw new IllegalArgumentException(messages[4] + counterType + "");
        }
    }

    /**
     * Matches its createMetric case by case: AVERAGE for cases 1 and 6, and SUM for cases 2 to 5.
     * So case 4 gets both SUM aggregation and SUM time rollup.
     */
    protected static MetricAggregatorType aggregatorFor(InfoPointPerformanceCounterType counterType) {
        switch (CounterTypeSwitchMaps.INFO_POINT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            case 1:
                return MetricAggregatorType.AVERAGE;
            case 2:
            case 3:
            case 4:
            case 5:
                return MetricAggregatorType.SUM;
            case 6:
                return MetricAggregatorType.AVERAGE;
            default:
                throw new IllegalArgumentException(messages[3] + counterType + "");
        }
    }

    /**
     * Case 1 averages and case 2 sums, matching the rollups createMetric picks for the same cases;
     * any other case throws with messages[1].
     */
    protected static MetricAggregatorType aggregatorFor(CustomInfoPointPerformanceCounterType counterType) {
        switch (CounterTypeSwitchMaps.CUSTOM_INFO_POINT_PERFORMANCE_COUNTER_TYPE[counterType.ordinal()]) {
            case 1:
                return MetricAggregatorType.AVERAGE;
            case 2:
                return MetricAggregatorType.SUM;
            default:
                throw new IllegalArgumentException(messages[1] + counterType + "");
        }
    }

    /**
     * Six error prefixes, each used by one throwing branch; they are filled before any static
     * method can run.
     */
    private static final String[] messages;

    static {
        messages = decodeStrings();
    }

    // Decodes the XOR-masked message strings.
    private static String[] decodeStrings() {
        // Fills slots 0 to 5 in sequence. The first pass (state -1) writes slot 0, each later
        // state n writes slot n+1 and moves to state n+1, and state 4 writes slot 5 and returns.
        // Each character is XORed with one of five keys picked by its index modulo 5, so index 7
        // uses the same key as index 2.
        String decoded;
        String[] strings = new String[6];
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
                        key = 18;
                        break;
                    case 1:
                        key = 25;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 78;
                        break;
                }
                current[position] = (char) (c ^ key);
            }
            decoded = new String(buffer);
            // currentState is captured before the characters are processed, so the slot written in
            // each pass is always state plus one.
            switch (currentState) {
                case 0:
                    target[index] = decoded.intern();
                    target = strings;
                    index = 2;
                    encoded = "".intern();
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded.intern();
                    target = strings;
                    index = 3;
                    encoded = "".intern();
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded.intern();
                    target = strings;
                    index = 4;
                    encoded = "".intern();
                    state = 3;
                    continue;
                case 3:
                    target[index] = decoded.intern();
                    target = strings;
                    index = 5;
                    encoded = "".intern();
                    state = 4;
                    continue;
                case 4:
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
