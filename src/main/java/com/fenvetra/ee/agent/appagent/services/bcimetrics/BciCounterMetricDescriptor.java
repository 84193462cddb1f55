/*
 * Turns one BCI engine counter type into a MetricDefinition for the metric registry. At class
 * initialisation it builds a string table and then an enum-to-name map that indexes into it; the
 * order matters because the map reads the table. createMetric combines a fixed criterion set with
 * the type's name, takes the metric name from an MBeanQueryResult built from both, and then picks
 * the aggregation, cluster rollup and hole handling from the type. BciCounterRecorder creates one
 * descriptor for each counter type when it first needs its aggregators.
 */
package com.fenvetra.ee.agent.appagent.services.bcimetrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

import java.util.HashMap;
import java.util.Map;

/**
 * Counter descriptor representation.
 */
public class BciCounterMetricDescriptor {

    /**
     * Twenty-six constants produced by decode at class load. Entries 0 and 1 prefix the two
     * IllegalArgumentException messages, and entries 24 and 25 build the criterion set; the
     * remaining indices are used only by typeNames.
     */
    private static final String[] strings;
    static {
        strings = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode("")
        };
    }

    /**
     * Maps each of the 22 counter types handled by the switches below to its entry in strings. It
     * is a plain HashMap that is filled once in the static block and only read afterwards.
     */
    private static final Map<BCIEngineCounterKey.Type, String> typeNames;
    static {
        typeNames = new HashMap<BCIEngineCounterKey.Type, String>();
        typeNames.put(BCIEngineCounterKey.Type.CLASS_LOADS, strings[12]);
        typeNames.put(BCIEngineCounterKey.Type.CLASS_TRANFORMS, strings[8]);
        typeNames.put(BCIEngineCounterKey.Type.METHOD_TRANSFORMS, strings[7]);
        typeNames.put(BCIEngineCounterKey.Type.TRANSFORM_TIME, strings[13]);
        typeNames.put(BCIEngineCounterKey.Type.NON_TRANSFORM_TIME, strings[14]);
        typeNames.put(BCIEngineCounterKey.Type.CLASS_RETRANSFORMS, strings[11]);
        typeNames.put(BCIEngineCounterKey.Type.VALIDATION_FAILURES, strings[5]);
        typeNames.put(BCIEngineCounterKey.Type.TRANSFORMATION_TIMEOUTS, strings[10]);
        typeNames.put(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOOKUPS, strings[18]);
        typeNames.put(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOAD_MISSES, strings[17]);
        typeNames.put(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_REFRESHES, strings[6]);
        typeNames.put(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOADS, strings[9]);
        typeNames.put(BCIEngineCounterKey.Type.FAILED_RETRANSFORM_REQUESTS, strings[23]);
        typeNames.put(BCIEngineCounterKey.Type.ABANDONED_BCIS, strings[19]);
        typeNames.put(BCIEngineCounterKey.Type.BACKGROUND_TRANSFORMATIONS, strings[21]);
        typeNames.put(BCIEngineCounterKey.Type.BACKGROUND_TRANSFORMATION_TIME, strings[4]);
        typeNames.put(BCIEngineCounterKey.Type.META_DATA_OBJECTS_CREATED, strings[3]);
        typeNames.put(BCIEngineCounterKey.Type.META_DATA_CREATION_TIME, strings[20]);
        typeNames.put(BCIEngineCounterKey.Type.META_DATA_PURGE_OPERATIONS, strings[2]);
        typeNames.put(BCIEngineCounterKey.Type.META_DATA_PURGE_TIME, strings[22]);
        typeNames.put(BCIEngineCounterKey.Type.CLASS_FILE_READS, strings[16]);
        typeNames.put(BCIEngineCounterKey.Type.CLASS_FILE_READ_TIME, strings[15]);
    }

    /**
     * Fixed at construction; every createMetric call on this instance describes the same counter.
     */
    private final BCIEngineCounterKey.Type counterKey;

    /**
     * @param counterKey counter key
     */
    BciCounterMetricDescriptor(BCIEngineCounterKey.Type counterKey) {
        boolean guard = DynamicRulesManager_Factory.guardFlag;
        this.counterKey = counterKey;
        // updates the shared control flags
        if (DynamicRulesManager_Factory.toggleFlag) {
            DynamicRulesManager_Factory.guardFlag = !guard;
        }
    }

    /**
     * The name lookup, the criterion set and the MBeanQueryResult are combined first, and only the
     * derived metric name, not the raw name from typeNames, is passed to buildMetricDefinition
     * along with the key.
     */
    public MetricDefinition createMetric() {
        boolean guard = DynamicRulesManager_Factory.guardFlag;

        // A fresh CriterionSet is built on each call, so calls never share a mutable group object.
        CriterionSet criterionSet = createMetricGroup();
        String counterName = lookupTypeName(counterKey);
        MBeanQueryResult queryResult = new MBeanQueryResult(criterionSet, counterName);

        String metricName = queryResult.getMetricName();

        MetricDefinition metricDefinition = buildMetricDefinition(metricName, counterKey);
        // updates the shared control flags
        if (guard) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        return metricDefinition;
    }

    /**
     * Creates corresponding to counters metric group.
     *
     * @return the metric group.
     */
    private CriterionSet createMetricGroup() {
        // The set is seeded with strings[25] and then gets strings[24] added, and it is the same
        // for every counter type.
        CriterionSet criterionSet = new CriterionSet(strings[25]);
        criterionSet.add(strings[24]);
        return criterionSet;
    }

    /**
     *
     * @param counterKey counter key.
     * @return metric name, that have to be used for metric.
     */
    private static String lookupTypeName(BCIEngineCounterKey.Type counterKey) {
        // HashMap.get returns null for a type with no entry, and that null would then reach the
        // MBeanQueryResult constructor.
        return typeNames.get(counterKey);
    }

    /**
     * Creates actual metric definition representation object based on counter key.
     *
     * @param metricName name of the metric to be created
     * @param counterKey counter key
     *
     * @return metric definition instance.
     */
    private static MetricDefinition buildMetricDefinition(String metricName, BCIEngineCounterKey.Type counterKey) {
        // The aggregator is chosen before the switch. aggregatorTypeFor accepts the same 22 types,
        // so an unlisted type fails there with the strings[1] message first.
        MetricAggregatorType aggregatorType = aggregatorTypeFor(counterKey);
        // The two groups here match aggregatorTypeFor exactly. For example, CLASS_FILE_READS gets
        // SUM with AVERAGE time rollup, COLLECTIVE cluster rollup and RATE_COUNTER holes, while
        // TRANSFORM_TIME gets AVERAGE with AVERAGE time rollup, INDIVIDUAL cluster rollup and
        // REGULAR_COUNTER holes.
        switch (counterKey) {
            case META_DATA_OBJECTS_CREATED:
            case BACKGROUND_TRANSFORMATION_TIME:
            case BACKGROUND_TRANSFORMATIONS:
            case VALIDATION_FAILURES:
            case FAILED_RETRANSFORM_REQUESTS:
            case NON_TRANSFORM_TIME:
            case TRANSFORMATION_TIMEOUTS:
            case BOOTSTRAP_CLASS_LOADS:
            case BOOTSTRAP_CLASS_LOOKUPS:
            case BOOTSTRAP_CLASS_REFRESHES:
            case CLASS_FILE_READS:
            case CLASS_FILE_READ_TIME:
            case META_DATA_CREATION_TIME:
            case META_DATA_PURGE_OPERATIONS:
            case META_DATA_PURGE_TIME:
            case BOOTSTRAP_CLASS_LOAD_MISSES:
                return new MetricDefinition(metricName, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.COLLECTIVE, MetricHoleHandlingType.RATE_COUNTER);
            case ABANDONED_BCIS:
            case TRANSFORM_TIME:
            case CLASS_LOADS:
            case CLASS_TRANFORMS:
            case METHOD_TRANSFORMS:
            case CLASS_RETRANSFORMS:
                return new MetricDefinition(metricName, aggregatorType, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            default:
                throw new IllegalArgumentException(strings[0] + counterKey + "");
        }
    }

    /**
     * Chooses the aggregator type used for the given counter key.
     */
    private static MetricAggregatorType aggregatorTypeFor(BCIEngineCounterKey.Type counterKey) {
        // Counts and times whose totals matter are summed (16 types), and the other 6 are
        // averaged. A switch on a null key throws NullPointerException before any case is matched.
        switch (counterKey) {
            case META_DATA_OBJECTS_CREATED:
            case META_DATA_CREATION_TIME:
            case META_DATA_PURGE_OPERATIONS:
            case META_DATA_PURGE_TIME:
            case BACKGROUND_TRANSFORMATION_TIME:
            case BACKGROUND_TRANSFORMATIONS:
            case VALIDATION_FAILURES:
            case FAILED_RETRANSFORM_REQUESTS:
            case NON_TRANSFORM_TIME:
            case TRANSFORMATION_TIMEOUTS:
            case BOOTSTRAP_CLASS_LOADS:
            case BOOTSTRAP_CLASS_LOOKUPS:
            case BOOTSTRAP_CLASS_LOAD_MISSES:
            case BOOTSTRAP_CLASS_REFRESHES:
            case CLASS_FILE_READS:
            case CLASS_FILE_READ_TIME:
                return MetricAggregatorType.SUM;
            case ABANDONED_BCIS:
            case TRANSFORM_TIME:
            case CLASS_LOADS:
            case CLASS_TRANFORMS:
            case METHOD_TRANSFORMS:
            case CLASS_RETRANSFORMS:
                return MetricAggregatorType.AVERAGE;
            default:
                throw new IllegalArgumentException(strings[1] + counterKey + "");
        }
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its position modulo 5; for
        // example, index 7 gives 7 % 5 = 2 and so the key 109. Because XOR undoes itself, running
        // the output through again restores the input. An empty input returns at once without
        // entering the loop.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The result is interned, so equal constants share a single String instance in the JVM
        // string pool.
        return new String(chars).intern();
    }
}
