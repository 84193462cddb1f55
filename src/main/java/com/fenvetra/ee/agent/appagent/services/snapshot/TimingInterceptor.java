/*
 * Times instrumented method calls and asks the sampler to record a sample for the current
 * transaction when a call lasts at least thresholdMillis. onMethodBeginTracked returns the
 * Clock.now() start time, and onMethodEndTracked reads it back as enterContext, casting it to
 * Long. When counting is enabled, the end hook also increments the static invocation counter in
 * DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TimingInterceptor
        extends AbstractInterceptor
{
    /**
     * Taken from the enum position, so reordering that enum changes the ID this interceptor
     * reports.
     */
    private static final int interceptorId = FastInterceptorClassRegistry.Id.LeafSamplingInterceptor
            .ordinal();
    private static final String targetName;
    private static final String targetDescriptor;
    private static final Logger logger;
    /**
     * Compared with the difference of two Clock.now() readings.
     */
    private static final int thresholdMillis = 10;
    /** Name and description of this interceptor. */
    private static final String[] labels;

    public Object onMethodBeginTracked(
            Object probeContext,
            String className,
            String methodName,
            Object[] params,
            int selfAddress)
    {
        return Clock.now();
    }

    public void onMethodEndTracked(
            Object enterContext,
            Object sobVal,
            String className,
            String methodName,
            Object[] params,
            Throwable thrown,
            Object callerFrame,
            int selfAddress)
    {
        // Read at entry and written back after the increment below, as a read-modify-write of a
        // static field.
        int invocationCount = DynamicRulesManager_Factory.invocationCount;
        Long start = (Long) enterContext;
        // A missing start time returns at once, so neither a sample nor the invocation count is
        // recorded.
        if ((start == null))
        {
            return;
        }
        long endTime = Clock.now();
        // E.g. start 1000 and end 1012 give 12, which records a sample; an end of 1009 gives 9 and
        // does not.
        if ((endTime - start >= thresholdMillis))
        {
            TransactionMonitor component = AgentContext.getTransactionMonitor();
            TransactionContext2 sc = component.getCurrentTransaction();
            // Calls made outside any transaction are timed but never sampled.
            if ((sc != null))
            {
                component.getSampler()
                        .recordSample(sc, start);
            }
        }
        if (DynamicRulesManager_Factory.countInvocations)
        {
            invocationCount++;
            DynamicRulesManager_Factory.invocationCount = invocationCount;
        }
    }

    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getName()
    {
        return labels[0];
    }

    public String getDescription()
    {
        return labels[1];
    }

    public boolean shouldPassParamsToOnMethodBegin()
    {
        return false;
    }

    /**
     * Must stay true: the end hook is where elapsed time is measured and the sample recorded.
     */
    public boolean shouldCallOnMethodEnd()
    {
        return true;
    }

    public boolean shouldPassReturnValueToOnMethodEnd()
    {
        return false;
    }

    /**
     * Decodes an embedded string with a repeating XOR key.
     */
    private static String infoChanger(String SEC_STRING)
    {
        // Each character is XORed with a key picked by its output position modulo 5; output length
        // equals input length.
        StringBuilder derpDerp = new StringBuilder();
        int infoChanZ0r;
        for (char c : SEC_STRING.toCharArray())
        {
            switch (derpDerp.length() % 5)
            {
            case 0:
                infoChanZ0r = 114;
                break;
            case 1:
                infoChanZ0r = 50;
                break;
            case 2:
                infoChanZ0r = 45;
                break;
            case 3:
                infoChanZ0r = 59;
                break;
            default:
                infoChanZ0r = 26;
                break;
            }
            derpDerp.append((char) (c ^ infoChanZ0r));
        }
        // Interned so equal results share a single String instance.
        return derpDerp.toString().intern();
    }

    static
    {
        // All constants are computed once at class initialisation, before getName or
        // getDescription can read labels.
        targetDescriptor = infoChanger("");
        targetName = infoChanger("");
        labels = new String[] {
                infoChanger(""),
                infoChanger("")
        };
        logger = Logger.getLogger(infoChanger(""));
    }
}
