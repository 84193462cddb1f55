/*
 * Static helpers that attach an asynchronous and a synchronous timer to a transaction's
 * TransactionInfo and log what they do. loadOrCreateTransaction finds or creates the
 * AsyncTransactionTimer in the context's timer store. loadOrCreateExitCall does the same for the
 * SyncTransactionTimer, getting a new one from AsyncTransactionManager. Because both timers are
 * cached in the timer store, later calls in the same context reuse them. applyIndex records a
 * sequence index on whichever timers exist, releaseTimers detaches both, and the two methods also
 * read and update the shared counters and toggle in DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CorrelationFactory
{
    /**
     * Four entries filled at class load: index 1 prefixes a newly created async timer, index 0
     * prefixes a reused async timer, index 3 prefixes a newly created sync timer, and index 2 is a
     * format string that takes two arguments.
     */
    private static final String[] logMessages;

    public static AsyncTransactionTimer loadOrCreateTransaction(final TransactionContext2 context, final TransactionInfo txnData, final Logger logger, final IConfigurationChannel configChannel, final boolean isEntryPoint)
    {
        final int timerCounter = DynamicRulesManager_Factory.timerCounter;
        AsyncTransactionTimer async = context.getTimerStore().getAsyncTimer();
        if (async == null)
        {
            // When the context has no async timer and the call is not an entry point, no timer is
            // created: txnData's snapshot data is set to null and null is returned.
            if (!isEntryPoint)
            {
                txnData.setSnapshotData(async);
                return async;
            }
            // A new timer is keyed by the context's start time and transaction key.
            async = new AsyncTransactionTimer(context.getStartTime(), context.getTransactionKey(), configChannel);
            if (logger.isDebugEnabled())
            {
                logger.debug(CorrelationFactory.logMessages[1] + async.getText());
            }
            // Storing the timer here makes the next call in the same context take the reuse path
            // that skips creation.
            context.getTimerStore().setAsyncTimer(async);
            // With a zero timerCounter, the method returns right after creating the timer.
            // Otherwise it flips the shared toggleFlag and falls through, so the index 0 message
            // is logged as well.
            if (timerCounter == 0)
            {
                txnData.setSnapshotData(async);
                return async;
            }
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(CorrelationFactory.logMessages[0] + async.getText());
        }
        txnData.setSnapshotData(async);
        return async;
    }

    /**
     * Does nothing when AgentContext has no AsyncTransactionManager; otherwise txnData gets the
     * configs registered for its business transaction id.
     */
    public static void attachRequestData(final TransactionInfo txnData)
    {
        final AsyncTransactionManager asyncMgr = AgentContext.getAsyncTransactionManager();
        if (asyncMgr == null)
        {
            return;
        }
        txnData.setAsyncConfigs(asyncMgr.getConfigsForTransaction(txnData.getBusinessTransactionId()));
    }

    /**
     * Either timer may be null, for example when loadOrCreateTransaction returned null for a call
     * that is not an entry point, so each timer is checked separately.
     */
    public static void applyIndex(final AsyncTransactionTimer snapshotData, final SyncTransactionTimer exitCallData, final int sequenceIndex)
    {
        if (snapshotData != null)
        {
            snapshotData.recordCount(sequenceIndex);
        }
        if (exitCallData != null)
        {
            exitCallData.recordCount(sequenceIndex);
        }
    }

    /**
     * Returns null, and leaves txnData's metrics data untouched, when hasActiveTransactions is
     * false. asyncMgr is dereferenced only when the timer store has no sync timer, so in that case
     * it must be non-null.
     */
    public static SyncTransactionTimer loadOrCreateExitCall(final boolean hasActiveTransactions, final TransactionContext2 context, final TransactionInfo txnData, final Logger logger, final AsyncTransactionManager asyncMgr)
    {
        int timerCounter = DynamicRulesManager_Factory.timerCounter;
        SyncTransactionTimer exitCallData = null;
        if (hasActiveTransactions)
        {
            exitCallData = context.getTimerStore().getSyncTimer();
            if (exitCallData == null)
            {
                exitCallData = asyncMgr.getOrCreateBackend(context);
                if (logger.isDebugEnabled())
                {
                    logger.debug(CorrelationFactory.logMessages[3] + exitCallData.getText());
                }
                context.getTimerStore().setSyncTimer(exitCallData);
            }
            txnData.setMetricsData(exitCallData);
        }
        final SyncTransactionTimer result = exitCallData;
        // When the shared toggleFlag is set, the shared timerCounter is incremented;
        // loadOrCreateTransaction reads that counter to choose its return path.
        if (DynamicRulesManager_Factory.toggleFlag)
        {
            timerCounter++;
            DynamicRulesManager_Factory.timerCounter = timerCounter;
        }
        return result;
    }

    /**
     * Lets go of the timers that were attached to an exit call that is not tracked after all: the exit call's
     * data no longer refers to them, so their counts are not reported through it.
     */
    public static void releaseTimers(final TransactionInfo txnData)
    {
        if (txnData == null)
        {
            return;
        }
        txnData.setSnapshotData(null);
        txnData.setMetricsData(null);
    }

    public static void logSlowTransaction(final Logger logger, final TransactionInfo txnData, final TransactionContext2 context, final TransactionTimeReporter reporter)
    {
        if (txnData == null)
        {
            return;
        }
        // The checks run left to right, so the reporter is asked for the elapsed time even when
        // debug logging is off, as soon as txnData has a last-thread config; a negative elapsed
        // time suppresses the message.
        if (txnData.hasLastThreadConfig() && reporter.getElapsedTime(txnData) >= 0L && logger.isDebugEnabled())
        {
            final AsyncTransactionConfig lastThreadConfig = txnData.getLastThreadConfig();
            // The config and the context are each checked for null, because a null context would
            // fail on getCurrentTransaction.
            if (lastThreadConfig != null && context != null)
            {
                logger.debug(String.format(CorrelationFactory.logMessages[2], context.getCurrentTransaction().getName(), lastThreadConfig));
            }
        }
    }

    static {
        // decodes the obfuscated log messages
        String[] decoded = new String[4];
        String[] array = decoded;
        int currentIndex = 0;
        String literal = "";
        int actionWhenFinished = -1;
        // A state machine fills the array in slot order: the first pass (state -1) writes slot 0,
        // states 0, 1 and 2 write slots 1, 2 and 3, and only the last pass publishes the array to
        // logMessages. Each pass XORs the literal's characters with five values cycled by index
        // mod 5.
        while (true) {
            char[] chars = literal.toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char c = chars[position];
                int i = position;
                int n;
                switch (i % 5) {
                case 0:
                    n = 106;
                    break;
                case 1:
                    n = 51;
                    break;
                case 2:
                    n = 56;
                    break;
                case 3:
                    n = 111;
                    break;
                default:
                    n = 97;
                    break;
                }
                chars[i] = (char) (c ^ n);
            }
            String decodedString = (new String(chars)).intern();
            switch (actionWhenFinished) {
                case 0:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 2;
                    literal = "";
                    actionWhenFinished = 1;
                    continue;
                case 1:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 3;
                    literal = "";
                    actionWhenFinished = 2;
                    continue;
                case 2:
                    array[currentIndex] = decodedString;
                    logMessages = decoded;
                    break;
                default:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 1;
                    literal = "";
                    actionWhenFinished = 0;
                    continue;
            }
            break;
        }
    }
}
