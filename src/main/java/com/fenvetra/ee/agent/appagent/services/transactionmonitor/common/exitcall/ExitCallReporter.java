package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionChanges;

public class ExitCallReporter {
    public void processChanges(TransactionChanges arg0) {
    }
}
