/*
 * Tracker of asynchronous transactions with constructors taking a handler, configuration manager,
 * scheduler and two ints, optionally with a runtime. None of these arguments is stored. Each count
 * returns 0, and every track, untrack, complete, update and shutdown call has an empty body, so
 * the order of calls makes no difference.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.spi.TaskScheduler;

public class AsyncTransactionTracker {
    public AsyncTransactionTracker() {
    }

    public AsyncTransactionTracker(TransactionHandler arg0, IConfigManager arg1, TaskScheduler arg2, int arg3, int arg4) {
    }

    public AsyncTransactionTracker(TransactionHandler arg0, IConfigManager arg1, TaskScheduler arg2, int arg3, int arg4, AgentRuntime arg5) {
    }

    public int getActiveCount() {
        return 0;
    }

    public int getPendingCount() {
        return 0;
    }

    public void complete(TransactionContext2 arg0) {
    }

    public void shutdown() {
    }

    public void track(TransactionInfo arg0, boolean arg1, boolean arg2) {
    }

    public void track(TransactionContext2 arg0) {
    }

    public void untrack(CorrelationKey arg0) {
    }

    public void updateConfig(String arg0, String arg1) {
    }
}
