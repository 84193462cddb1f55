/*
 * Identifies one transaction counter by name, timestamp, interval and counter type, and turns that
 * identity into a MetricDefinition. createMetricDefinition builds a MetricId from a fixed segment
 * plus two properties and asks MetricAggregators for the metric. equals and hashCode cover all
 * four fields, so keys behave as values in hash-based collections.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.MetricId;
import com.fenvetra.proto.MetricIdBuilder;
import com.fenvetra.proto.MetricIdConfig;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.util.HashUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionCounterKey
{
    private static final Logger logger;
    private static final String[] strings;

    static
    {
        strings = new String[] { decode(""), decode(""), decode("") };
        logger = Logger.getLogger(decode(""));
    }

    private final String name;
    private final long timestamp;
    private final long interval;
    private final BTPerformanceCounterType counterType;

    public TransactionCounterKey(String name, long timestamp, long interval, BTPerformanceCounterType counterType)
    {
        this.name = name;
        this.timestamp = timestamp;
        this.interval = interval;
        this.counterType = counterType;
    }

    // Decodes an obfuscated string constant with a rotating XOR key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    protected MetricIdBuilder createMetricIdBuilder()
    {
        // The name serves as the property key and the timestamp as its value; for example,
        // timestamp 60000 becomes the text "60000".
        MetricIdBuilder metricId = new MetricIdBuilder(MetricIdConfig.DEFAULT);
        metricId.addSegment(TransactionCounterKey.strings[2]);
        metricId.addProperty(this.name, String.valueOf(this.timestamp));
        metricId.addProperty(TransactionCounterKey.strings[1], String.valueOf(this.interval));
        return metricId;
    }

    public MetricDefinition createMetricDefinition()
    {
        MetricIdBuilder metricIdSpec = createMetricIdBuilder();
        // The counter type's name from CounterTypeNames completes the id, and only its path goes
        // to MetricAggregators, together with the type.
        MetricId metricId = new MetricId(metricIdSpec, CounterTypeNames.nameOf(this.counterType));
        // The guard skips building the log text when tracing is off.
        if (logger.isTraceEnabled()) logger.trace(TransactionCounterKey.strings[0] + metricId + "");
        return MetricAggregators.createMetric(metricId.getPath(), this.counterType);
    }

    public BTPerformanceCounterType getCounterType()
    {
        return this.counterType;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof TransactionCounterKey)) return false;

        TransactionCounterKey that = (TransactionCounterKey) o;

        if (this.interval != that.interval) return false;
        // counterType is compared by reference, so two keys match only when they hold the very
        // same type object.
        if ((this.timestamp != that.timestamp) || (this.counterType != that.counterType)) return false;

        // Null-safe: two null names count as equal, while a null and a non-null name do not.
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same four fields that equals compares, multiplying the running value by 31
        // before each one is added.
        int result = 19;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        // Folds each 64-bit field into 32 bits by XOR of its halves; for example, timestamp
        // 0x100000002 gives 0x100000003, which the int cast turns into 3.
        result = 31 * result + (int)(this.timestamp ^ this.timestamp >>> 32);
        result = 31 * result + (int)(this.interval ^ this.interval >>> 32);
        result = 31 * result + HashUtil.hashOf(this.counterType);
        return result;
    }
}
