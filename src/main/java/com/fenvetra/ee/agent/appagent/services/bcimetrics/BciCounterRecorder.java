/*
 * Records BCI engine activity as metrics: each add method passes its delta to the MetricAggregator
 * held for that counter type. The aggregator array is built lazily on the first add once the agent
 * runtime is available, with one entry for each enum constant, created by
 * BciCounterMetricDescriptor and the runtime's MetricRegistry. While no runtime exists, deltas are
 * dropped and the build is tried again on the next call. Failures are logged rather than thrown,
 * so the instrumentation paths that report events are not interrupted.
 */
package com.fenvetra.ee.agent.appagent.services.bcimetrics;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEventListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Class holding statics numbers for BCIEngine.
 */
public class BciCounterRecorder implements BciEventListener {

    /**
     * Indexed by EnumUtil.indexOf of the counter type. It stays null until ensureCounters assigns
     * a completed array, and volatile makes that assignment visible to other threads.
     */
    private volatile MetricAggregator[] counters;

    /**
     * Format patterns: strings[0] takes the exception and the key description in logCounterError,
     * and strings[1] takes the exception in ensureCounters. They are declared before the logger,
     * so static initialisation runs in this order.
     */
    private static final String[] strings = new String[] { decode(""), decode("") };

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Encapsulate logic of counters creation and management.
     *
     * @return true if operation was successful and counters can be used. False otherwise.
     */
    private boolean ensureCounters() {
        // Returns true at once once the counters exist. Otherwise it returns false when JavaAgent
        // has no runtime yet or when creating any aggregator throws, and it returns true after a
        // build succeeds.
        boolean guard = DynamicRulesManager_Factory.guardFlag;
        if (counters == null) {
            JavaAgent javaAgent = JavaAgent.getInstance();
            AgentRuntime agentRuntime = javaAgent.getAgentRuntime();
            if (agentRuntime != null) {
                MetricRegistry registry = agentRuntime.getMetricRegistry();

                // Sized from the enum so that every EnumUtil.indexOf value has a slot; for
                // example, a 22-constant enum gives indices 0 to 21.
                MetricAggregator[] newCounters = new MetricAggregator[EnumUtil.size(BCIEngineCounterKey.Type.class)];
                try {
                    for(BCIEngineCounterKey.Type counterType : EnumUtil.values(BCIEngineCounterKey.Type.class)) {
                        MetricAggregator counterAggregator = createCounter(counterType, registry);
                        newCounters[EnumUtil.indexOf(counterType)] = counterAggregator;
                        // stops early when the shared control flag is set
                        if (guard) {
                            break;
                        }
                    }

                    // Only a loop that finishes without an exception publishes the array. An
                    // exception leaves counters null, so the next add tries the whole build again.
                    this.counters = newCounters;
                } catch (Exception e) {
                    logger.error(String.format(strings[1], e), e);
                    return false;
                }

                return true;
            } else return false;
        } else return true;
    }

    /**
     * The int-based adders widen their delta to long before calling addToCounter, so every counter
     * shares a single add path.
     */
    public void addClassLoads(int delta) {
        addToCounter(BCIEngineCounterKey.Type.CLASS_LOADS, delta);
    }

    public void addClassTransforms(int delta) {
        addToCounter(BCIEngineCounterKey.Type.CLASS_TRANFORMS, delta);
    }

    public void addMethodTransforms(int delta) {
        addToCounter(BCIEngineCounterKey.Type.METHOD_TRANSFORMS, delta);
    }

    public void addTransformTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.TRANSFORM_TIME, delta);
    }

    public void addNonTransformTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.NON_TRANSFORM_TIME, delta);
    }

    public void addClassRetransforms(int delta) {
        addToCounter(BCIEngineCounterKey.Type.CLASS_RETRANSFORMS, delta);
    }

    public void addValidationFailures(int delta) {
        addToCounter(BCIEngineCounterKey.Type.VALIDATION_FAILURES, delta);
    }

    public void addTransformationTimeouts(int delta) {
        addToCounter(BCIEngineCounterKey.Type.TRANSFORMATION_TIMEOUTS, delta);
    }

    public void addBootstrapClassLookups(int delta) {
        addToCounter(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOOKUPS, delta);
    }

    public void addBootstrapClassLoadMisses(int delta) {
        addToCounter(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOAD_MISSES, delta);
    }

    public void addBootstrapClassRefreshes(int delta) {
        addToCounter(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_REFRESHES, delta);
    }

    public void addBootstrapClassLoads(int delta) {
        addToCounter(BCIEngineCounterKey.Type.BOOTSTRAP_CLASS_LOADS, delta);
    }

    public void addFailedRetransformRequests(int delta) {
        addToCounter(BCIEngineCounterKey.Type.FAILED_RETRANSFORM_REQUESTS, delta);
    }

    public void addAbandonedBcis(int delta) {
        addToCounter(BCIEngineCounterKey.Type.ABANDONED_BCIS, delta);
    }

    public void addBackgroundTransformations(int delta) {
        addToCounter(BCIEngineCounterKey.Type.BACKGROUND_TRANSFORMATIONS, delta);
    }

    public void addBackgroundTransformationTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.BACKGROUND_TRANSFORMATION_TIME, delta);
    }

    public void addMetaDataObjectsCreated(int delta) {
        addToCounter(BCIEngineCounterKey.Type.META_DATA_OBJECTS_CREATED, delta);
    }

    public void addMetaDataCreationTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.META_DATA_CREATION_TIME, delta);
    }

    public void addMetaDataPurgeOperations(int delta) {
        addToCounter(BCIEngineCounterKey.Type.META_DATA_PURGE_OPERATIONS, delta);
    }

    public void addMetaDataPurgeTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.META_DATA_PURGE_TIME, delta);
    }

    public void addClassFileReads(int delta) {
        addToCounter(BCIEngineCounterKey.Type.CLASS_FILE_READS, delta);
    }

    public void addClassFileReadTime(long delta) {
        addToCounter(BCIEngineCounterKey.Type.CLASS_FILE_READ_TIME, delta);
    }

    /**
     * Example: addClassLoads(3) calls ensureCounters, looks up the index of CLASS_LOADS and adds 3
     * to that aggregator. Any exception in this step, including a null slot or a failing add, is
     * logged together with the key and not passed on to the caller.
     */
    private void addToCounter(BCIEngineCounterKey.Type counterKey, long delta) {
        if (ensureCounters()) {
            try {
                int index = EnumUtil.indexOf(counterKey);
                counters[index].add(delta);
            } catch(Exception e) {
                logCounterError(e, counterKey);
            }
        }
    }

    /**
     * Create a BciEngine counter in the specified metric registry.
     *
     * @param counterKey The type of counter to create.
     * @param metricRegistry MetricRegistry that we will add the counter to.
     *
     * @return MetricAggregator that was created.
     */
    private MetricAggregator createCounter(BCIEngineCounterKey.Type counterKey, MetricRegistry metricRegistry) throws Exception {
        // A new descriptor is made for each type. Exceptions from the definition or from the
        // registry propagate to ensureCounters, which then discards the whole partly filled array.
        BciCounterMetricDescriptor metricDescriptor = new BciCounterMetricDescriptor(counterKey);

        // Create a MetricDefinition for the type of counter requested.
        MetricDefinition metricDefinition = metricDescriptor.createMetric();

        // Ask the registry to create the counter.
        MetricAggregator countMetric = metricRegistry.createAggregator(metricDefinition);

        return countMetric;
    }

    private static void logCounterError(Throwable e, BCIEngineCounterKey.Type key) {
        // EnumUtil.describe is given the key twice, and its result fills the second format
        // argument after the exception.
        logger.error(String.format(strings[0], e, EnumUtil.describe(key, key)), e);
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String encoded) {
        // Uses the same position-modulo-5 XOR scheme as BciCounterMetricDescriptor but with its
        // own five keys, so constants encoded for one class do not come out the same in the other.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
