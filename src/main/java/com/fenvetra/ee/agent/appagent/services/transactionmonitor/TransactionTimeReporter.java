package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

public class TransactionTimeReporter {
    public boolean getElapsedTime(TransactionInfo arg0) {
        return false;
    }
}
