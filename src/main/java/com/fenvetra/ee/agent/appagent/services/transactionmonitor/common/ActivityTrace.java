package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.LoggerAdapter;

public class ActivityTrace {
    public void addBusinessTransactionId(String arg0) {
    }

    public void addStackTrace(String arg0, LoggerAdapter arg1) {
    }
}
