package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTraceInfo;

import java.util.HashMap;

/**
 * Makes the trace info an HTTP interceptor fills for each call.
 */
public class CallContextFactory {

    public TransactionTraceInfo create() {
        return new TransactionTraceInfo(null, null, null, new HashMap<String, String>());
    }
}
