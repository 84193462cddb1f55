/*
 * Neither constructor keeps anything; the TransactionMonitor passed to one is ignored, so
 * instances hold no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

public class ExitCallHandler {
    public ExitCallHandler() {
    }

    public ExitCallHandler(TransactionMonitor arg0) {
    }
}
