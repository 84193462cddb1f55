/*
 * Keeps one metric aggregator per transaction counter key. The first request for a key builds that
 * key's metric definition, registers it with the metric registry and caches the aggregator it
 * returns. Later requests for an equal key get the cached aggregator without going back to the
 * registry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.util.javaspecific.KeyValueMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Caches the aggregators obtained from the <code>MetricRegistry</code>,
 * keyed by <code>TransactionCounterKey</code>.
 */
public class CounterCache {
    private static final Logger logger = Logger.getLogger(decode(""));
    private final MetricRegistry metricRegistry;
    /**
     * Filled only by getAggregator, and nothing in this class removes entries; lookups depend on
     * how TransactionCounterKey defines equality.
     */
    private final KeyValueMap<TransactionCounterKey, MetricAggregator> aggregatorsByKey = new KeyValueMap<TransactionCounterKey, MetricAggregator>();

    // strings are stored XOR-obfuscated with a five-value rolling key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles through five values by character position: for index 7, 7 % 5 = 2, so
            // that character is XORed with 10.
            switch (index % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Constructor.
     *
     * @param metricRegistry the metric registry.
     */
    public CounterCache(MetricRegistry metricRegistry) {
        this.metricRegistry = metricRegistry;
    }

    /**
     * Gets the aggregator from the registry.
     *
     * @param key the counter key.
     * @return the aggregator.
     * @throws MetricDefinitionException
     * @throws MetricGenerationException
     */
    public MetricAggregator getAggregator(TransactionCounterKey key) throws MetricDefinitionException, MetricGenerationException {
        MetricAggregator aggregator = aggregatorsByKey.get(key);
        // A null here means the key has not been registered yet, so the registry is consulted only
        // on a cache miss.
        if (aggregator == null) {
            // If registration throws, nothing is cached for the key, so the next call for the same
            // key tries again.
            aggregator = metricRegistry.registerAggregator(key.createMetricDefinition());
            aggregatorsByKey.put(key, aggregator);
        }
        return aggregator;
    }

}
