/*
 * reportBootTime takes a transaction record and has an empty body.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

public class TimeReporter {
    public void reportBootTime(TransactionInfo arg0) {
    }
}
