/*
 * Holds the BT id, counter type and optional exit-call chain of one performance metric, and builds
 * the query criteria and metric definition from them. createRequest is the shared step that
 * subclasses call: it fills a CriterionSet with a fixed entry, the application id, the exit-call
 * criteria and, unless the last exit call is BT-scoped, the BT id. getMetric wraps that set in an
 * MBeanQueryResult named after the counter type and passes it to MetricAggregators. A one-slot
 * ThreadLocalHolder pool lets obtain reuse an instance that recycle has reset, while create always
 * allocates a new one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.AgentContext;
import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.util.Flaggable;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class TransactionPerformanceMetric extends correlationTracker
        implements Flaggable
{
    private static final Logger logger = Logger.getLogger(decode(""));

    protected long btId;
    protected BTPerformanceCounterType counterType;

    /**
     * Null or empty means no exit-call criteria are added; a non-empty list lets its last entry
     * decide whether the BT id is left out.
     */
    protected List<CallerChainEntry> exitCalls;

    public TransactionPerformanceMetric(long btId, BTPerformanceCounterType counterType)
    {
        super();
        this.btId = btId;
        // exitCalls stays null, so createRequest adds no exit-call criteria for this instance.
        this.counterType = counterType;
    }

    public TransactionPerformanceMetric(long btId, BTPerformanceCounterType counterType,
                                        List<CallerChainEntry> exitCalls)
    {
        this(btId, counterType);
        this.exitCalls = exitCalls;
    }

    public long getBtId()
    {
        return btId;
    }

    public BTPerformanceCounterType getCounterType()
    {
        return counterType;
    }

    public List<CallerChainEntry> getExitCalls()
    {
        return exitCalls;
    }

    /**
     * reset sets this back to false; ExitPointMetric overrides isSkipMetric and does not read it.
     */
    protected boolean skipMetric;

    public boolean isSkipMetric()
    {
        return skipMetric;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        TransactionPerformanceMetric that = (TransactionPerformanceMetric) o;

        // Only the BT id and counter type are compared; exitCalls, skipMetric and recyclable do
        // not affect equality here.
        if (btId != that.btId)
        {
            return false;
        }
        if (counterType != that.counterType)
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; for btId 5 the high
        // half is 0 and the result is 5.
        int result = (int) (btId ^ (btId >>> 32));
        result = 31 * result + EnumUtil.hashCodeOf(counterType);
        return result;
    }

    public String toString()
    {
        return EnumUtil.nameOf(counterType, counterType);
    }

    protected CriterionSet createRequest(long applicationId)
    {
        CriterionSet set = new CriterionSet(AgentContext.DEFAULT);

        set.add(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric.messages[1]);

        // The application id is stored as its decimal string.
        set.put(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric.messages[2], String.valueOf(applicationId));

        boolean isBTScoped = false;

        // The last exit call decides whether the BT id criterion is left out.
        if (exitCalls != null)
        {
            // Each exit call contributes criteria through ExitPointRules before the BT scope is
            // checked.
            ExitPointRules.addCriteria(set, exitCalls);

            if (!exitCalls.isEmpty())
            {
                // Example: for exit calls [a, b] where b.isBTScoped() is true, the BT id is left
                // out. An empty or null list keeps isBTScoped false, so the BT id is added.
                isBTScoped = exitCalls.get(exitCalls.size() - 1).isBTScoped();
            }
        }

        if (!isBTScoped)
        {
            set.put(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric.messages[3], String.valueOf(btId));
        }

        return set;
    }

    public MetricDefinition getMetric(long applicationId)
    {
        MBeanQueryResult result = wrap(createRequest(applicationId));

        if (logger.isTraceEnabled())
        {
            logger.trace(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric.messages[0] + result + "");
        }

        // The counter type is passed along so MetricAggregators can match the aggregation to it.
        return MetricAggregators.createMetric(result.build(), counterType);
    }

    protected MBeanQueryResult wrap(CriterionSet set)
    {
        return new MBeanQueryResult(set, CounterTypeNames.nameOf(counterType));
    }

    public MetricAggregatorType getAggregatorType()
    {
        // The aggregator depends only on the counter type.
        return MetricAggregators.aggregatorFor(counterType);
    }

    // Object pool reusing references to TransactionPerformanceMetrics.
    private static ThreadLocalHolder<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric> pool = new ThreadLocalHolder();

    public static TransactionPerformanceMetric obtain(long btId, BTPerformanceCounterType counterType,
                                                      List<CallerChainEntry> exitCalls)
    {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric metric = (com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric) pool.get();

        // The new path and the reused path set the same three fields; a reused instance keeps the
        // skipMetric and recyclable values that reset gave it.
        if (metric == null)
        {
            return new TransactionPerformanceMetric(btId, counterType, exitCalls);
        }
        else
        {
            // The slot is emptied first, so the next obtain cannot return this instance again.
            pool.set(null);
            metric.btId = btId;
            metric.counterType = counterType;
            metric.exitCalls = exitCalls;
            return metric;
        }

    }

    public static TransactionPerformanceMetric create(long btId, BTPerformanceCounterType counterType,
                                                      List<CallerChainEntry> exitCalls)
    {
        // Always allocates a new instance and never touches the pool.
        return new TransactionPerformanceMetric(btId, counterType, exitCalls);
    }

    public static TransactionPerformanceMetric obtain(long btId, BTPerformanceCounterType counterType)
    {
        // Passes null exit calls, so the metric's criteria always include the BT id.
        return obtain(btId, counterType, null);
    }

    /**
     * Off by default. recycle does nothing until setRecyclable(true) is called, and reset turns it
     * off again.
     */
    protected boolean recyclable = false;

    public void recycle()
    {
        // Only fills an empty slot. When the slot is taken, this instance is left unreset and is
        // not stored.
        if (recyclable && pool.get() == null)
        {
            reset();
            pool.set(this);
        }
    }

    protected void reset()
    {
        exitCalls = null;
        recyclable = false;
        skipMetric = false;
        // btId -1 and the NO_OP counter type stay in place until obtain overwrites them.
        btId = -1;
        counterType = BTPerformanceCounterType.NO_OP;
    }

    public void setRecyclable(boolean recyclable)
    {
        this.recyclable = recyclable;
    }

    public boolean isRecyclable()
    {
        return this.recyclable;
    }

    // Decodes a string stored with a five-value XOR key.
    private static String decode(String encoded)
    {
        // The key for each character is chosen by its index modulo 5 and applied with XOR, so
        // encoding and decoding are the same operation.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    // Static initialization area.
    private static final String[] messages = { decode(""), decode(""), decode(""), decode("") };

}
