package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.util.org.apache.log4j.Logger;

public class RefreshTask {
    public RefreshTask() {
    }

    public RefreshTask(TransactionRegistry arg0, Logger arg1) {
    }
}
