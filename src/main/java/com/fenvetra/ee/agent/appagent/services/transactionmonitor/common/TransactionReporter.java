package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.spi.TaskScheduler;
import java.util.Map;

public class TransactionReporter {
    public TransactionReporter() {
    }

    public TransactionReporter(TransactionService arg0, IConfigManager arg1, TaskScheduler arg2, int arg3, int arg4) {
    }

    public TransactionReporter(TransactionService arg0, IConfigManager arg1, TaskScheduler arg2, Map arg3) {
    }

    public int getFinishedCount() {
        return 0;
    }

    public int getStartedCount() {
        return 0;
    }

    public void reset() {
    }

    public void transactionEnded(String arg0) {
    }

    public void transactionFinished(TransactionContext2 arg0) {
    }

    public void transactionResumed(TransactionContext2 arg0) {
    }

    public void transactionStarted(String arg0, String arg1, boolean arg2, boolean arg3) {
    }
}
