/*
 * Builds the metric definition for one exit point whose metric name comes from a caller-supplied
 * label rather than from the counter type name alone. getMetric takes the criterion set built by
 * createRequest and adds the operation and address criteria. It then names the metric from the
 * label, optionally followed by the counter type name, and passes it to MetricAggregators.
 * Instances can be recycled through a one-slot ThreadLocalHolder pool: recycle resets an instance
 * and stores it. obtain either constructs a new instance or refills the stored one through reuse,
 * which empties the slot first.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public final class ExitPointLabelMetric
        extends ExitPointMetric
{
    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * getMetric requires this and throws when it is null; reset clears it, and it takes part in
     * equals and hashCode.
     */
    private String label;
    /**
     * When true, getMetric puts a space and the counter type name after the label. It is left out
     * of equals and hashCode, so two metrics that differ only here compare equal.
     */
    private boolean appendCounterType;

    /**
     * Address constructor without an operation, so getMetric reports the exit point type name as
     * the operation.
     */
    public ExitPointLabelMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                                TransactionExitPointType exitPointType, String address, boolean formatted,
                                String label, boolean isLabelTemplate)
    {
        super(btId, counterType, exitCalls, exitPointType, null, address, formatted);
        this.label = label;
        this.appendCounterType = isLabelTemplate;
    }

    /**
     * Address constructor that carries an operation; getMetric reports a non-null operation as
     * given, with no exit call filter check.
     */
    public ExitPointLabelMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                                TransactionExitPointType exitPointType, String address, String label,
                                boolean isLabelTemplate, String operation, boolean formatted)
    {
        super(btId, counterType, exitCalls, exitPointType, operation, address, formatted);
        this.label = label;
        this.appendCounterType = isLabelTemplate;
    }

    /**
     * Exit-call-info constructor; the parent never sets the address here, so isSkipMetric reports
     * true for the new instance.
     */
    public ExitPointLabelMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                                TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, String label,
                                boolean isLabelTemplate, String operation, boolean formatted)
    {
        super(btId, counterType, exitCalls, exitPointType, operation, exitCallInfo, formatted);
        this.label = label;
        this.appendCounterType = isLabelTemplate;
    }

    public ExitPointLabelMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                                TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, String label,
                                boolean isLabelTemplate, boolean formatted)
    {
        // With a null operation, getMetric falls back to the exit point type name.
        super(btId, counterType, exitCalls, exitPointType, (String) null, exitCallInfo, formatted);
        this.label = label;
        this.appendCounterType = isLabelTemplate;
    }

    @Override
    public MetricDefinition getMetric(long applicationId)
    {
        // The base criteria come first: a fixed entry, the application id, any exit-call criteria
        // and, unless the last exit call is BT-scoped, the BT id.
        CriterionSet set = createRequest(applicationId);

        String operationFromController;
        // Unlike the parent, there is no filter or control-flag check: only a null operation is
        // replaced by the name EnumUtil.nameOf gives for the exit point type.
        if (null == operation)
        {
            operationFromController = EnumUtil.nameOf(exitPointType, exitPointType);
        }
        else
        {
            operationFromController = operation;
        }
        set.put(messages[5], operationFromController);

        // When formatted is set, the address goes through String.format with a message template
        // and one fixed message argument. Otherwise it is stored unchanged.
        String addressFromController = this.formatted ?
                                       String.format(messages[1], messages[6], address) : address;
        set.put(messages[3], addressFromController);
        StringBuilder counterTypeInMetricName = new StringBuilder();

        // The operation and address criteria are already in the set when a null label raises
        // IllegalArgumentException, so that partly built set is dropped.
        if (null != label)
        {
            counterTypeInMetricName.append(label);
            // Example: label Checkout with appendCounterType true and a counter type named Calls
            // gives the metric name Checkout Calls; with the flag false it is just Checkout.
            if (appendCounterType)
            {
                counterTypeInMetricName.append(" ").append(CounterTypeNames.nameOf(counterType));
            }
            ;
        }
        else
        {
            throw new IllegalArgumentException(messages[2]);
        }

        // The name built above takes the place of the plain counter type name that the parent
        // passes to MBeanQueryResult.
        MBeanQueryResult result = new MBeanQueryResult(set, counterTypeInMetricName.toString());

        // The guard keeps the query result from being turned into a string unless tracing is on.
        if (logger.isTraceEnabled())
        {
            logger.trace(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric.messages[4] + result + "");
        }

        return MetricAggregators.createMetric(result.build(), counterType);
    }

    /**
     * Mixes the label into the parent hash, using 0 for null, to stay in step with equals;
     * appendCounterType is not included.
     */
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The getClass comparison means a label metric never equals a plain ExitPointMetric, even
        // when all parent fields match.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        ExitPointLabelMetric that = (ExitPointLabelMetric) o;

        return StringUtils.isEqual(label, that.label);

    }

    /**
     * Overwrites every instance field of the given metric and returns it; a null metric raises
     * IllegalArgumentException. recyclable is not touched, so it keeps the false value that reset
     * gave it.
     */
    public static ExitPointLabelMetric reuse(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric metric, long btId, BTPerformanceCounterType counterType,
                                             List<CallerChainEntry> exitCalls,
                                             TransactionExitPointType exitPointType, String address, String label, boolean isLabelTemplate, ExitCallInfo exitCallInfo, String operation,
                                             boolean formatted)
    {
        if (null == metric)
        {
            throw new IllegalArgumentException(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric.messages[0]);
        }
        else
        {
            // The slot is emptied before the fields are filled, so a later obtain cannot hand out
            // this same instance while it is in use.
            pool.set(null);
            metric.btId = btId;
            metric.counterType = counterType;
            metric.exitCalls = exitCalls;
            metric.exitPointType = exitPointType;
            metric.address = address;
            metric.exitCallInfo = exitCallInfo;
            metric.operation = operation;
            metric.label = label;
            metric.appendCounterType = isLabelTemplate;
            metric.formatted = formatted;

            return metric;
        }
    }

    /**
     * Holds at most one reset instance. It is separate from the parent classes' pools, so a
     * recycled label metric comes back only through the obtain methods here.
     */
    private static ThreadLocalHolder<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric> pool =
            new ThreadLocalHolder();

    public static ExitPointLabelMetric obtain(long btId, BTPerformanceCounterType counterType,
                                              List<CallerChainEntry> exitCalls,
                                              TransactionExitPointType exitPointType, String address, String label, boolean isLabelTemplate, String operation, boolean formatted)
    {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric cachedMetric = (com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric) pool.get();

        if (cachedMetric == null)
        {
            return new ExitPointLabelMetric(btId, counterType, exitCalls, exitPointType, address, label,
                    isLabelTemplate, operation, formatted);
        }
        else
        {
            // On the reused path exitCallInfo is passed as null, which matches the new instance
            // built by the address constructor.
            return reuse(cachedMetric, btId, counterType, exitCalls, exitPointType, address, label,
                    isLabelTemplate, null, operation, formatted);
        }
    }

    public static ExitPointLabelMetric obtain(long btId, BTPerformanceCounterType counterType,
                                              List<CallerChainEntry> exitCalls,
                                              TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, String label, boolean isLabelTemplate,
                                              String operation, boolean formatted)
    {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric cachedMetric = (com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointLabelMetric) pool.get();

        if (cachedMetric == null)
        {
            return new ExitPointLabelMetric(btId, counterType, exitCalls, exitPointType, exitCallInfo, label,
                    isLabelTemplate, operation, formatted);
        }
        else
        {
            // On the reused path the address is passed as null, which matches the constructor that
            // never sets one. On both paths the result reports isSkipMetric as true.
            return reuse(cachedMetric, btId, counterType, exitCalls, exitPointType, null, label,
                    isLabelTemplate, exitCallInfo, operation, formatted);
        }
    }

    public String getLabel()
    {
        return label;
    }

    public boolean isAppendCounterType()
    {
        return appendCounterType;
    }

    @Override
    public void recycle()
    {
        // Stores this instance only when it is marked recyclable and the slot is empty. reset runs
        // up to the base class, which clears recyclable, so a pooled instance stays non-recyclable
        // until setRecyclable(true) is called again.
        if (recyclable && pool.get() == null)
        {
            reset();
            pool.set(this);
        }
    }

    @Override
    protected void reset()
    {
        // Parent fields are cleared first; formatted is left as it is, and reuse rewrites it.
        super.reset();
        this.label = null;
        this.appendCounterType = false;
    }

    // Decodes a string stored with a five-value XOR key.
    private static String decode(String encoded)
    {
        // Each character is XORed with the key chosen by its index modulo 5, so the key pattern
        // repeats every five characters and applying it twice gives back the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal results share a single String instance.
        return new String(chars).intern();
    }

    // Static initialization area.
    private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode("") };

}
