/*
 * Describes a performance metric for one exit point and turns it into a MetricDefinition for a
 * given application. getMetric starts from the base class's createRequest criteria and adds an
 * operation criterion chosen through an ExitCallFilter and a control flag. It then adds the
 * address criterion and names the metric after the counter type. Equality and hashing combine the
 * base fields with the exit point type, operation, address and exit call info. Instances are built
 * directly, built with a caller id, or taken from a one-slot ThreadLocalHolder pool that recycle
 * refills after reset.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class ExitPointMetric
        extends TransactionPerformanceMetric
{
    private static final Logger logger = Logger.getLogger(decode(""));

    protected TransactionExitPointType exitPointType;
    protected String operation;
    /**
     * A null address makes isSkipMetric return true, whatever the base skipMetric flag holds.
     */
    protected String address;
    protected ExitCallInfo exitCallInfo;
    /**
     * Decides whether getMetric formats the address with a message template. reset leaves it
     * alone, and every obtain path sets it.
     */
    protected boolean formatted;

    /**
     * Final and not touched by reset, so a pooled instance keeps the filter it was built with.
     */
    private final ExitCallFilter exitCallFilter;

    public ExitPointMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                           TransactionExitPointType exitPointType, String operation, String address, boolean formatted)
    {
        super(btId, counterType, exitCalls);
        this.exitPointType = exitPointType;
        this.operation = operation;
        this.address = address;
        this.formatted = formatted;
        // The filter comes from ExitCallFilterFactory at construction time.
        exitCallFilter = ExitCallFilterFactory.getExitCallFilter();
    }

    public ExitPointMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                           TransactionExitPointType exitPointType, String operation, String address, boolean formatted,
                           ExitCallFilter exitCallFilter)
    {
        super(btId, counterType, exitCalls);
        this.exitPointType = exitPointType;
        this.operation = operation;
        this.address = address;
        this.formatted = formatted;
        // This constructor takes the filter from the caller instead of from ExitCallFilterFactory.
        this.exitCallFilter = exitCallFilter;
    }

    public ExitPointMetric(long btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
                           TransactionExitPointType exitPointType, String operation, ExitCallInfo exitCallInfo, boolean formatted)
    {
        super(btId, counterType, exitCalls);
        this.exitPointType = exitPointType;
        this.operation = operation;
        this.exitCallInfo = exitCallInfo;
        this.formatted = formatted;
        // The address stays null, so isSkipMetric reports true unless the address is assigned
        // later.
        exitCallFilter = ExitCallFilterFactory.getExitCallFilter();
    }

    public TransactionExitPointType getExitPointType()
    {
        return exitPointType;
    }

    public String getAddress()
    {
        return address;
    }

    @Override
    public boolean isSkipMetric()
    {
        // Replaces the base skipMetric flag: here, skipping depends only on whether an address is
        // present.
        return address == null;
    }

    public ExitCallInfo getExitCallInfo()
    {
        return exitCallInfo;
    }

    public String getOperation()
    {
        return operation;
    }

    @Override
    public MetricDefinition getMetric(long applicationId)
    {
        CriterionSet set = createRequest(applicationId);

        // The operation name is reported only when the filter accepts it;
        // otherwise the exit point type's name is used.
        String operationFromController;
        if (exitCallFilter.accept(exitPointType, operation))
        {
            operationFromController = operation;
            // A non-zero DynamicRulesManager_Factory.controlFlag replaces an accepted operation
            // with the exit point type name. The operation itself is reported only when the filter
            // accepts it and the flag is zero.
            if (DynamicRulesManager_Factory.controlFlag != 0)
            {
                operationFromController = EnumUtil.nameOf(exitPointType, exitPointType);
            }
        }
        else
        {
            operationFromController = EnumUtil.nameOf(exitPointType, exitPointType);
        }

        set.put(messages[1], operationFromController);
        // A formatted address is built with String.format from a message template, a fixed message
        // value and the address. An unformatted address goes in as is.
        String addressFromController = this.formatted ?
                                       String.format(messages[0], messages[2], address) : address;
        set.put(messages[3], addressFromController);

        // The counter type name becomes the metric name; ExitPointLabelMetric puts its label here
        // instead.
        MBeanQueryResult result = new MBeanQueryResult(set, CounterTypeNames.nameOf(counterType));

        if (logger.isTraceEnabled())
        {
            logger.trace(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetric.messages[4] + result + "");
        }

        return MetricAggregators.createMetric(result.build(), counterType);
    }

    public int hashCode()
    {
        // Continues the base hash: each step multiplies the running value by 31 and adds the
        // field's hash, or 0 for null. formatted and callerId are left out, as they are in equals.
        int result = super.hashCode();
        result = 31 * result + EnumUtil.hashCodeOf(exitPointType);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);

        result = 31 * result + (exitCallInfo != null ? exitCallInfo.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The getClass check keeps instances of different subclasses apart even when every
        // compared field matches.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        ExitPointMetric that = (ExitPointMetric) o;

        if (exitPointType != that.exitPointType)
        {
            return false;
        }
        if (!CollectionUtil2.areEqual(address, that.address))
        {
            return false;
        }
        if (!CollectionUtil2.areEqual(operation, that.operation))
        {
            return false;
        }
        // Exit call info is compared last, through a helper that handles a null on this side.
        if (!exitCallInfoEquals(exitCallInfo, that.getExitCallInfo()))
        {
            return false;
        }

        return true;
    }

    private static boolean exitCallInfoEquals(ExitCallInfo exitCallInfoA, ExitCallInfo exitCallInfoB)
    {
        // True when CollectionUtil2.identical holds for the pair, or when the first value is
        // non-null and its equals accepts the second. A null first value matches only through the
        // identical check.
        return (CollectionUtil2.identical(exitCallInfoA, exitCallInfoB)
                || (exitCallInfoA != null && exitCallInfoA.equals(exitCallInfoB)));
    }

    public String toString()
    {
        // Builds on the base text, which is the counter type name, and appends the address and
        // exit point type, each after a message separator. A null address is appended as the text
        // null.
        StringBuilder prettyString = new StringBuilder();
        prettyString.append(super.toString());
        prettyString.append(messages[5]);
        prettyString.append(address);
        prettyString.append(messages[6]);
        prettyString.append(exitPointType);
        prettyString.append("");

        return prettyString.toString();
    }

    /**
     * One-slot pool for recycled instances of this exact class; subclasses keep pools of their
     * own.
     */
    private static ThreadLocalHolder<com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetric> pool =
            new ThreadLocalHolder();

    public static ExitPointMetric obtain(long btId, BTPerformanceCounterType counterType,
                                         List<CallerChainEntry> exitCalls,
                                         TransactionExitPointType exitPointType, String address, boolean formatted)
    {
        // The reused path does not set operation, because reset has already nulled it; the new
        // path passes null as well, so both paths return a null operation.
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetric metric = (com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetric) pool.get();

        if (metric == null)
        {
            return new ExitPointMetric(btId, counterType, exitCalls, exitPointType, null, address, formatted);
        }
        else
        {
            // The slot is emptied before the instance is handed out, so a second obtain cannot
            // return the same object.
            pool.set(null);
            metric.btId = btId;
            metric.counterType = counterType;
            metric.exitCalls = exitCalls;
            metric.exitPointType = exitPointType;
            metric.address = address;
            metric.exitCallInfo = null;
            metric.formatted = formatted;

            return metric;
        }
    }

    public static ExitPointMetric obtain(long btId, BTPerformanceCounterType counterType,
                                         List<CallerChainEntry> exitCalls,
                                         TransactionExitPointType exitPointType, ExitCallInfo exitCallInfo, boolean formatted)
    {
        // Goes through the address variant with a null address and then sets exitCallInfo. On both
        // the new and the reused path the address stays null and isSkipMetric is true.
        ExitPointMetric exitPointMetric = obtain(btId, counterType, exitCalls, exitPointType, (String) null, formatted);
        exitPointMetric.exitCallInfo = exitCallInfo;

        return exitPointMetric;
    }

    /**
     * The metric of an exit point reached from the caller chain entry of the given id (null when the chain has
     * none), with the operation and address named apart.
     */
    public static ExitPointMetric obtain(long btId, String callerId, BTPerformanceCounterType counterType,
                                         TransactionExitPointType exitPointType, String operation, String address,
                                         boolean formatted)
    {
        // Always a new instance that bypasses the pool. With null exitCalls, createRequest adds no
        // exit-call criteria and always adds the BT id criterion.
        ExitPointMetric metric = new ExitPointMetric(btId, counterType, null, exitPointType, operation, address, formatted);
        metric.callerId = callerId;
        return metric;
    }

    /**
     * Assigned only by the caller-id factory. reset does not clear it, and the pooled obtain paths
     * do not touch it.
     */
    private String callerId;

    /** The id of the caller chain entry the metric was obtained for, if any. */
    public String getCallerId()
    {
        return callerId;
    }

    @Override
    public void recycle()
    {
        // Stores this instance only when it is recyclable and the slot is free. reset clears
        // recyclable in the base class, so the stored instance has it turned off.
        if (recyclable && pool.get() == null)
        {
            reset();
            pool.set(this);
        }
    }

    @Override
    protected void reset()
    {
        // Base fields are cleared first. formatted, the filter and callerId survive a reset.
        super.reset();
        exitPointType = null;
        operation = null;
        address = null;
        exitCallInfo = null;
    }

    public boolean isFormatted()
    {
        return formatted;
    }

    // Decodes a string stored with a five-value XOR key.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys picked by its index modulo 5. The same
        // pass turns encoded text back into plain text.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    // Static initialization area.
    private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode("") };

}
