/*
 * Base for snapshot sinks: it tallies each entry a sink handles into the entry's transaction
 * diagnostics, and supplies defaults that reject every entry, hand back an empty batch and never
 * report full. Subclasses pass in the logger used when tallying fails.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public abstract class AbstractSnapshotSink implements TransactionSource
{
    /** Logger supplied by the subclass */
    private final Logger logger;

    public AbstractSnapshotSink(Logger logger)
    {
        this.logger = logger;
    }

    /**
     * Counts only while DiagSessions.usageCountersEnabled is set. A snapshottable entry bumps the
     * snapshot counter and stops there unless sinkDebugFlag is set; any other entry bumps the
     * non-snapshot counter. A failure anywhere in the lookup chain is logged, not thrown to the
     * caller.
     */
    @Override
    public void recordUsage(CallGraphEntry etx, boolean recordAsSnapshottable)
    {
        if (DiagSessions.usageCountersEnabled)
        {
            try
            {
                if (recordAsSnapshottable) {
                    etx.getTransactionContext().getDiagnostics().getSnapshotCounter().add(1L);
                    if (!DynamicRulesManager_Factory.sinkDebugFlag) return;
                }
                etx.getTransactionContext().getDiagnostics().getNonSnapshotCounter().add(1L);
            }
            catch (Exception e)
            {
                logger.error(errorMessage, e);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean accept(CallGraphEntry TransactionContext2)
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public ArrayList<CallGraphEntry> takeBatch(int size)
    {
        return new ArrayList<CallGraphEntry>();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isFull()
    {
        return false;
    }



    
    private static final String errorMessage;

    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            char ch = chars[i];
            // Each char is XORed with a key that cycles through five values by index modulo 5, and
            // the result is interned.
            ch = (char) (ch ^
                    (i % 5 == 0 ? 26 :
                      i % 5 == 1 ? 43 :
                        i % 5 == 2 ? 71 :
                          i % 5 == 3 ? 54 :
                              71));
            chars[i] = ch;
        }

        errorMessage = new String(chars).intern();
    }
}
